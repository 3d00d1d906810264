/*
 * The first getInstance call builds one RegistroDAOImp, and every later call returns that same
 * object.
 */
package ar.com.brinelio.mishoras.database;

import ar.com.brinelio.mishoras.DAOimpl.RegistroDAOImp;
import ar.com.brinelio.mishoras.DAOs.RegistroDAO;

public class RegistroDAOFactory {

	private static RegistroDAO instance;

	public static RegistroDAO getInstance() {
		if (instance == null) {
			instance = new RegistroDAOImp();
		}
		return instance;

	}
}
