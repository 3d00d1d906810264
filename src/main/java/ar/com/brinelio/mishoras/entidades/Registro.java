/*
 * Data holder for one work record. The five-argument constructor fills entry and exit timestamps
 * and computes minutosTrabajados from them. The two-argument form stores only the entry and leaves
 * the minutes at zero until setMinutosTrabajados is called.
 */
package ar.com.brinelio.mishoras.entidades;

import ar.com.brinelio.mishoras.utiles.CalculoHorasTrabajadas;

public class Registro {
	
	/**
	 * Both constructors leave this at zero; only setIdOperacion fills it.
	 */
	private int idOperacion;
	
	// Fecha de entrada del registro  //formato DD/MM/YYYY
	private String fechaIngreso;
	private String horaIngreso;
	
	// Fecha de salida de registro   //formato DD/MM/YYYY
	private String fechaEgreso;
	private String horaEgreso;
	
	private String observacion;
	
	//fecha en la que se realizo la fichada //formato DD/MM/YYYY
	private String fechaDeFichada;
	
	/**
	 * This is zero when the exit is earlier than the entry, because getDiferencia returns zero in
	 * that case.
	 */
	private long minutosTrabajados;
	
	/**
	 * No constructor fills this; it is set only through setOrden.
	 */
	private int orden;

	public Registro() {}
	
	/**
	 * Dates must be DD/MM/YYYY and hours HH:MM, because getDiferencia slices them at fixed
	 * positions. For example, 01/02/2013 11:00 to 01/02/2013 19:00 gives 480 minutes.
	 */
	public Registro( String fechaIngreso,  String horaIngreso,  String fechaEgreso,  String horaEgreso, String observacion) {
		
		this.fechaIngreso = fechaIngreso;
		this.horaIngreso = horaIngreso;
		this.fechaEgreso = fechaEgreso;
		this.horaEgreso = horaEgreso;
		this.observacion=observacion;
		// The minutes are computed only here, so the date and hour setters do not refresh them.
		// Code that changes those fields must also call setMinutosTrabajados.
		minutosTrabajados = CalculoHorasTrabajadas.getDiferencia(this.fechaIngreso,this.horaIngreso,this.fechaEgreso,this.horaEgreso);
		
	}
	
	//registro para las fichadas de ingreso
	public Registro( String fechaIngreso,  String horaIngreso) {
		this.fechaIngreso = fechaIngreso;
		this.horaIngreso = horaIngreso;
		
	}	
	
	

	
	public int getIdOperacion() {
		return idOperacion;
	}

	public void setIdOperacion(int idOperacion) {
		this.idOperacion = idOperacion;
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

	public String getFechaEgreso() {
		return fechaEgreso;
	}

	public void setFechaEgreso(String fechaEgreso) {
		this.fechaEgreso = fechaEgreso;
	}

	public String getHoraEgreso() {
		return horaEgreso;
	}

	public void setHoraEgreso(String horaEgreso) {
		this.horaEgreso = horaEgreso;
	}

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}

	public String getFechaDeFichada() {
		return fechaDeFichada;
	}

	public void setFechaDeFichada(String fechaDeFichada) {
		this.fechaDeFichada = fechaDeFichada;
	}

	public long getMinutosTrabajados() {
		return minutosTrabajados;
	}
	
	public void setMinutosTrabajados(long minutosTrabajados) {
		this.minutosTrabajados = minutosTrabajados;
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	
	
}
