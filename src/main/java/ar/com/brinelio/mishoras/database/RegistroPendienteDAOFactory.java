/*
 * The first getInstance call builds one RegistroPendienteDAOImp, and every later call returns that
 * same object, so all callers share one pending-record DAO.
 */
package ar.com.brinelio.mishoras.database;

import ar.com.brinelio.mishoras.DAOimpl.RegistroPendienteDAOImp;
import ar.com.brinelio.mishoras.DAOs.RegistroPendienteDAO;

public class RegistroPendienteDAOFactory {

	private static RegistroPendienteDAO instance;

	public static RegistroPendienteDAO getInstance() {
		if (instance == null) {
			instance = new RegistroPendienteDAOImp();
		}
		return instance;

	}
}
