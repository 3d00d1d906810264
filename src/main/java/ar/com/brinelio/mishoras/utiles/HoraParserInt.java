/*
 * Wraps an HH:MM string and parses the hour from offsets 0 to 2 and the minutes from offsets 3 to
 * 5.
 */
package ar.com.brinelio.mishoras.utiles;

public class HoraParserInt {
		
	private String hora ;
	
	public HoraParserInt(String hora){
		this.hora = hora;
	}	

	public int gethora(){
		
		 return Integer.parseInt(hora.substring(0,2));
	}
	
	public int getminutos(){
		
		 return Integer.parseInt(hora.substring(3,5));
	}
	

	
}
