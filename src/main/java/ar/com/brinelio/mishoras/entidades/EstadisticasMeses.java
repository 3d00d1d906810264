package ar.com.brinelio.mishoras.entidades;

import ar.com.brinelio.mishoras.DAOs.RegistroDAO;
import ar.com.brinelio.mishoras.database.RegistroDAOFactory;

/**
 * Estadisticas de un año: minutos trabajados y cantidad de registros de cada mes y del año.
 */
public class EstadisticasMeses {

	// Minutos y cantidad de registros por mes, enero en la posicion 0
	private int[] minutos = new int[12];
	private int[] cantidades = new int[12];
	private int totalhoras;
	private int cantregtotales;

	/**
	 * Carga cada mes del año anio (YYYY) con el rango 01/MM/YYYY a 31/MM/YYYY: la clave orden
	 * deja todos los dias del mes entre esas dos fechas.
	 */
	public void cargaArray(String anio) {
		RegistroDAO registroDAO = RegistroDAOFactory.getInstance();
		for (int mes = 1; mes <= 12; mes++) {
			String mm = mes < 10 ? "0" + mes : String.valueOf(mes);
			String fechainicio = "01/" + mm + "/" + anio;
			String fechafin = "31/" + mm + "/" + anio;
			try {
				minutos[mes - 1] = (int) registroDAO.cantidadDeHorasEntreFechas(fechainicio, fechafin);
				cantidades[mes - 1] = registroDAO.cantidadDeFichadasRangoFecha(fechainicio, fechafin);
			} catch (Exception e) {
				e.printStackTrace();
			}
			totalhoras = totalhoras + minutos[mes - 1];
			cantregtotales = cantregtotales + cantidades[mes - 1];
		}
	}

	/**
	 * Resumen divide los minutos por la cantidad de registros: sin registros cuenta 1 y el
	 * promedio da 0.
	 */
	private int divisor(int cantidad) {
		return cantidad == 0 ? 1 : cantidad;
	}

	public int getEnero() {
		return minutos[0];
	}

	public int getFebrero() {
		return minutos[1];
	}

	public int getMarzo() {
		return minutos[2];
	}

	public int getAbril() {
		return minutos[3];
	}

	public int getMayo() {
		return minutos[4];
	}

	public int getJunio() {
		return minutos[5];
	}

	public int getJulio() {
		return minutos[6];
	}

	public int getAgosto() {
		return minutos[7];
	}

	public int getSeptiembre() {
		return minutos[8];
	}

	public int getOctubre() {
		return minutos[9];
	}

	public int getNoviembre() {
		return minutos[10];
	}

	public int getDiciembre() {
		return minutos[11];
	}

	public int getTotalhoras() {
		return totalhoras;
	}

	public int getCantregenero() {
		return divisor(cantidades[0]);
	}

	public int getCantregfebrero() {
		return divisor(cantidades[1]);
	}

	public int getCantregmarzo() {
		return divisor(cantidades[2]);
	}

	public int getCantregabril() {
		return divisor(cantidades[3]);
	}

	public int getCantregmayo() {
		return divisor(cantidades[4]);
	}

	public int getCantregjunio() {
		return divisor(cantidades[5]);
	}

	public int getCantregjulio() {
		return divisor(cantidades[6]);
	}

	public int getCantregagosto() {
		return divisor(cantidades[7]);
	}

	public int getCantregseptiembre() {
		return divisor(cantidades[8]);
	}

	public int getCantregoctubre() {
		return divisor(cantidades[9]);
	}

	public int getCantregnoviembre() {
		return divisor(cantidades[10]);
	}

	public int getCantregdiciembre() {
		return divisor(cantidades[11]);
	}

	public int getCantregtotales() {
		return divisor(cantregtotales);
	}

}
