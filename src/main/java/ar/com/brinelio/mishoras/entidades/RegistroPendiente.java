package ar.com.brinelio.mishoras.entidades;

/**
 * Ingreso al trabajo que espera su salida.
 */
public class RegistroPendiente {
	
	private int idregistroPendiente;
	
	// Fecha de entrada del registro  //formato DD/MM/YYYY
	private String fechaIngreso;
	// Hora de entrada  //formato HH:MM
	private String horaIngreso;

	public RegistroPendiente() {}
	
	public RegistroPendiente( String fechaIngreso,  String horaIngreso) {
		this.fechaIngreso = fechaIngreso;
		this.horaIngreso = horaIngreso;
	}

	public int getIdregistroPendiente() {
		return idregistroPendiente;
	}

	public void setIdregistroPendiente(int idregistroPendiente) {
		this.idregistroPendiente = idregistroPendiente;
	}

	public String getFechaIngreso() {
		return fechaIngreso;
	}

	public void setFechaIngreso(String fechaIngreso) {
		this.fechaIngreso = fechaIngreso;
	}

	public String getHoraIngreso() {
		return horaIngreso;
	}

	public void setHoraIngreso(String horaIngreso) {
		this.horaIngreso = horaIngreso;
	}

}
