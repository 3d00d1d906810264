/*
 * Holds the shared DataBaseHelper. getInstance returns null until create has run, and each create
 * call replaces any earlier helper.
 */
package ar.com.brinelio.mishoras.database;

import android.content.Context;

public class DataBaseHelperFactory {

	private static final int DB_VERSION = 1;

	private static DataBaseHelper instance;

	public static DataBaseHelper getInstance() {
		return instance;
	}

	public static DataBaseHelper create(Context context, String databaseName) {
		
		instance = new DataBaseHelper(context, databaseName, DB_VERSION);
		
		try {
			// This runs only after instance is assigned. An exception from either DAO's create is
			// printed, and the helper is still returned.
			RegistroDAOFactory.getInstance().create();
			RegistroPendienteDAOFactory.getInstance().create();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return instance;
	}
	
}
