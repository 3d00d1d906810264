/*
 * Keeps date and time pairs in the SQLite table registrosPendientes through the shared
 * DataBaseHelper. create() makes the table, grabar adds a row, borrarRegistro removes one by id,
 * and traertodos or ultimoRegistroIngresado read rows back as RegistroPendiente objects. The
 * newest row is found by the highest autoincremented id, which makes it the one inserted last. As
 * in RegistroDAOImp, failures are rethrown as a plain Exception holding only the original's
 * toString() text, and cursors are closed in finally.
 */
package ar.com.brinelio.mishoras.DAOimpl;

import android.content.ContentValues;
import android.database.Cursor;
import android.widget.Toast;

import ar.com.brinelio.mishoras.DAOs.RegistroPendienteDAO;
import ar.com.brinelio.mishoras.database.DataBaseHelper;
import ar.com.brinelio.mishoras.database.DataBaseHelperFactory;
import ar.com.brinelio.mishoras.entidades.RegistroPendiente;

import java.util.ArrayList;

public class RegistroPendienteDAOImp implements RegistroPendienteDAO {

	private static final String TABLE_NAME = "registrosPendientes";
	private static final String IDREGISTROPENDIENTE= "idregistropendiente";
	private static final String FECHAINGRESO= "fechaingreso";
	private static final String HORAINGRESO= "horaingreso";

	
	public RegistroPendienteDAOImp(){

	}
	@Override
	public ArrayList<RegistroPendiente> traertodos() throws Exception {
		ArrayList<RegistroPendiente> result = new ArrayList<RegistroPendiente>();
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		Cursor cursor = null;
		try {
			// Returns every row with no ordering; an empty table gives an empty list.
			String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME ;
			cursor = databaseHelper.getDataBase().rawQuery(SELECT_QUERY, null);
			while (cursor.moveToNext()) {
				RegistroPendiente r = new RegistroPendiente();
				r.setIdregistroPendiente(cursor.getInt(cursor.getColumnIndex(IDREGISTROPENDIENTE)));
				r.setFechaIngreso(cursor.getString(cursor.getColumnIndex(FECHAINGRESO)));
				r.setHoraIngreso(cursor.getString(cursor.getColumnIndex(HORAINGRESO)));
				result.add(r);
			}
		} catch (Exception exception) {
			throw new Exception(exception.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;	}

	@Override
	public void grabar(RegistroPendiente registroPendiente) throws Exception {
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		// This is the only method in the class that calls open() on the helper before use; the
		// others go straight to getDataBase().
		databaseHelper.open();
		try {
			
			// The id is left out so autoincrement assigns it; both fields are NOT NULL, so a
			// missing date or time makes insert return -1 rather than throw.
			ContentValues values = new ContentValues();
			values.put(FECHAINGRESO, registroPendiente.getFechaIngreso());
			values.put(HORAINGRESO,registroPendiente.getHoraIngreso());
			databaseHelper.getDataBase().insert(TABLE_NAME,null, values);
		} catch (Exception e) {
			throw new Exception(e.toString());
		}
		
	}

	@Override
	public void borrarRegistro(int idregistroPendiente) throws Exception {
		
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		try {
			// Deletes the row with this id; an id with no row removes nothing and raises no error.
			databaseHelper.getDataBase().execSQL("DELETE FROM " + TABLE_NAME + " WHERE "
					+IDREGISTROPENDIENTE + " = '"+ idregistroPendiente + "'");
		} catch (Exception exception) {
			throw new Exception(exception.toString());
		} 	
	}

	@Override
	public ArrayList<RegistroPendiente> registroFichadaEntreFecha(String fechaInicio,
			String fechaFinal) throws Exception {
		return null;
	}

	@Override
	public ArrayList<RegistroPendiente> registroFichadaporFecha(String fechaInicio,
			String fechaFinal) throws Exception {
		return null;
	}

	@Override
	public void create() throws Exception {
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		try {
			
			// IF NOT EXISTS lets this run repeatedly; the table holds only the id and the two text
			// fields read elsewhere in this class.
			databaseHelper.getDataBase().execSQL("CREATE TABLE IF NOT EXISTS registrosPendientes(idregistropendiente Integer Primary Key Autoincrement  NOT"+ 
					" NULL  ,fechaingreso Text  NOT NULL  ,horaingreso Text  NOT NULL  );");

		} catch (Exception exception) {
			throw new Exception(exception.toString());

		}

	}

	@Override
	public int getCount() throws Exception {
		return 0;
	}
	@Override
	public long cantidadDeHorasEntreFechas(String fechaInicio, String fechaFinal)
			throws Exception {
		return 0;
	}
	@Override
	public int cantidadDeFichadasRangoFecha(String fechaInicio,
			String fechaFinal) throws Exception {
		return 0;
	}
	@Override
	public RegistroPendiente ultimoRegistroIngresado() throws Exception {
		RegistroPendiente r = new RegistroPendiente();
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		Cursor cursor = null;
		try {
			// Sorting by id descending with LIMIT 1 picks the most recently inserted row, because
			// AUTOINCREMENT ids only grow.
			String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME + " ORDER BY " +IDREGISTROPENDIENTE +" DESC Limit 1;";
			cursor = databaseHelper.getDataBase().rawQuery(SELECT_QUERY, null);
			// With an empty table a Toast is shown through the helper's context, and the fresh
			// RegistroPendiente is returned with its fields unset rather than null; Toast.makeText
			// needs a thread with a Looper.
			if (cursor.moveToFirst()){
				r.setIdregistroPendiente(cursor.getInt(cursor.getColumnIndex(IDREGISTROPENDIENTE)));
				r.setFechaIngreso(cursor.getString(cursor.getColumnIndex(FECHAINGRESO)));
				r.setHoraIngreso(cursor.getString(cursor.getColumnIndex(HORAINGRESO)));
			}else{Toast.makeText(databaseHelper.getContext(), "No Exite Registro Pendiente", Toast.LENGTH_SHORT).show();}
			
		} catch (Exception exception) {
			throw new Exception(exception.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return r;
	}
}
