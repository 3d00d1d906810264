/*
 * Declares the same storage contract for RegistroPendiente entries, without an update operation
 * and with ultimoRegistroIngresado, which returns a single RegistroPendiente. Dates again travel
 * as strings, and every method may throw a checked Exception.
 */
package ar.com.brinelio.mishoras.DAOs;

import ar.com.brinelio.mishoras.entidades.RegistroPendiente;

import java.util.ArrayList;

public interface RegistroPendienteDAO {

	void create() throws Exception;

	void grabar(RegistroPendiente registro) throws Exception;

	ArrayList<RegistroPendiente> traertodos() throws Exception;

	ArrayList<RegistroPendiente> registroFichadaporFecha(String fechainicio, String fechafin)  throws Exception;

	ArrayList<RegistroPendiente> registroFichadaEntreFecha(String fechaInicio, String fechafin)  throws Exception;

	void borrarRegistro(int idregistroPendiente)  throws Exception;

	int cantidadDeFichadasRangoFecha(String strfechainicio,
			String strfechafin) throws Exception;

	long cantidadDeHorasEntreFechas(String strfechainicio,
			String strfechafin) throws Exception;

	int getCount() throws Exception;

	RegistroPendiente ultimoRegistroIngresado() throws Exception;

}
