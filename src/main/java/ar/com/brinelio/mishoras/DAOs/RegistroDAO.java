/*
 * Declares the storage contract for Registro entries: setup through create, saving, updating,
 * deleting by id, listing all or by two date strings, and counting entries or hours in a range.
 * Every operation may throw a checked Exception.
 */
package ar.com.brinelio.mishoras.DAOs;

import ar.com.brinelio.mishoras.entidades.Registro;

import java.util.ArrayList;

public interface RegistroDAO {

	void create() throws Exception;

	void grabar(Registro registro) throws Exception;

	ArrayList<Registro> traertodos() throws Exception;

	ArrayList<Registro> registroFichadaporFecha(String fechainicio, String fechafin)  throws Exception;

	ArrayList<Registro> registroFichadaEntreFecha(String fechaInicio, String fechafin)  throws Exception;

	void borrarRegistro(int idregistro)  throws Exception;

	int cantidadDeFichadasRangoFecha(String strfechainicio,
			String strfechafin) throws Exception;

	long cantidadDeHorasEntreFechas(String strfechainicio,
			String strfechafin) throws Exception;

	int getCount() throws Exception;

	void actualizarRegistro(Registro registro) throws Exception;

	

}
