/*
 * Maps a DD/MM/YYYY date to an int as day + month*31 + year*372, which keeps dates in
 * chronological order. For example, 05/02/2013 gives 5 + 62 + 748836 = 748903.
 */
package ar.com.brinelio.mishoras.utiles;

public class OrdendelRegistro {
	
	public static int fechaAEntero(String fechaentrada){
		
		 String diaE 	= fechaentrada.substring(0,2);				//DD
		 String mesE	= fechaentrada.substring(3,5);				//MM
		 String anioE 	= fechaentrada.substring(6,10);				//YYYY
		
		return (Integer.parseInt(diaE) + (Integer.parseInt(mesE) * 31) + (Integer.parseInt(anioE)*31*12));
	}
	
}
