/*
 * Wraps a DD/MM/YYYY string and parses its parts at fixed offsets. getmes returns a zero-based
 * month, as Calendar expects.
 */
package ar.com.brinelio.mishoras.utiles;

public class FechaParserInt {

	private String fecha ;
	
public FechaParserInt(String fecha){
		this.fecha = fecha;
	}
		

public int getanio(){
	
		 return Integer.parseInt(fecha.substring(6,10));
	}	

public int getmes(){
	
	 return Integer.parseInt(fecha.substring(3,5))-1;
}

public int getdia(){
	
	 return Integer.parseInt(fecha.substring(0,2));
}

	
	
}
