/*
 * Helpers over fixed-position strings in DD/MM/YYYY and HH:MM form. getDiferencia turns two
 * timestamps into whole minutes worked, formatoTextoHoras renders a minute count as HH:MM, and
 * getmesdelaFecha extracts the month as a number.
 */
package ar.com.brinelio.mishoras.utiles;

import java.util.Calendar;

public class CalculoHorasTrabajadas {
	
	public static long getDiferencia(String fechaentrada,String horaentrada,String fechasalida,String horasalida){
		
		String diaE 	= fechaentrada.substring(0,2);				//DD
		String mesE		= fechaentrada.substring(3,5);				//MM
		String anioE 	= fechaentrada.substring(6,10);				//YYYY
		String horaE 	= horaentrada.substring(0,2);				//Hora
		String minutoE 	= horaentrada.substring(3,5);				//Minuto
		
		String diaS 	= fechasalida.substring(0,2);				//DD
		String mesS		= fechasalida.substring(3,5);				//MM
		String anioS 	= fechasalida.substring(6,10);				//YYYY
		String horaS 	= horasalida.substring(0,2);				//Hora
		String minutoS 	= horasalida.substring(3,5);				//Minuto

		
			
		// Both calendars come from Calendar.getInstance, so the default time zone applies. A
		// daylight-saving change between the two times alters the difference by that offset.
		Calendar calendarIngreso = Calendar.getInstance();
			calendarIngreso.set(Integer.parseInt(anioE), Integer.parseInt(mesE)-1, Integer.parseInt(diaE),Integer.parseInt(horaE), Integer.parseInt(minutoE), 0);
			// Milliseconds are zeroed because set() keeps those of the current time, which would
			// otherwise skew the difference.
			calendarIngreso.set(Calendar.MILLISECOND, 0);
		
		Calendar calendarEgreso = Calendar.getInstance();
			calendarEgreso.set(Integer.parseInt(anioS),Integer.parseInt(mesS)-1, Integer.parseInt(diaS),Integer.parseInt(horaS), Integer.parseInt(minutoS), 0);
			calendarEgreso.set(Calendar.MILLISECOND, 0);

		
		long cantminutos = 0;
		
		// When the exit is before the entry, the result stays at zero.
		if (calendarEgreso.getTimeInMillis() >= calendarIngreso.getTimeInMillis()){
			// Integer division truncates the result. For example, 08:00 to 16:30 is 30,600,000 ms,
			// which gives 510 minutes.
			cantminutos = (calendarEgreso.getTimeInMillis()-calendarIngreso.getTimeInMillis())/1000/60;
			System.out.println(cantminutos);

		}
	return cantminutos;
	}
	
	
	public static String formatoTextoHoras(long minutostrab){
		String salidahoras   ;
		String salidaminutos ="";
		
		// For example, 510 gives 8 hours and 30 minutes and formats as 08:30. Hours are not
		// capped, so 1500 gives 25:00.
		long horas = minutostrab/60;
		long minutos = minutostrab % 60;
	
		//pongo las horas
		if (horas< 10){
			salidahoras = "0"+String.valueOf(horas);
		}
		else {
			salidahoras = String.valueOf(horas);
		}
		
		//pongo los minutos
		if (minutos < 10){
			salidaminutos = salidaminutos+"0"+String.valueOf(minutos);
		}
		else{
			salidaminutos= String.valueOf(minutos);
		}
		
		
		return salidahoras+":"+salidaminutos;	
	}
	
	public static long getmesdelaFecha(String fechaentrada){
				
		String mesE		= fechaentrada.substring(3,5);				//MM
		return Long.parseLong(mesE);
				
	}
	
}
