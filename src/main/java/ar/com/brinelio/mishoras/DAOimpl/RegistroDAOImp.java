/*
 * Stores and reads work-time records in the SQLite table registros through the shared
 * DataBaseHelper from DataBaseHelperFactory, with create() making the table and the other methods
 * inserting, updating, deleting and querying rows. Each write stamps the record with today's date
 * as fechaDeFichada and derives orden from fechaIngreso via OrdendelRegistro.fechaAEntero. Every
 * date-range query converts its bounds with that same function, so filtering is done on orden
 * rather than on the text dates. Read methods map each cursor row to a Registro by column name and
 * close the cursor in finally, and every failure is rethrown as a plain Exception carrying only
 * the original's toString() text.
 */
package ar.com.brinelio.mishoras.DAOimpl;

import android.content.ContentValues;
import android.database.Cursor;

import ar.com.brinelio.mishoras.DAOs.RegistroDAO;
import ar.com.brinelio.mishoras.database.DataBaseHelper;
import ar.com.brinelio.mishoras.database.DataBaseHelperFactory;
import ar.com.brinelio.mishoras.entidades.Registro;
import ar.com.brinelio.mishoras.utiles.OrdendelRegistro;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RegistroDAOImp implements RegistroDAO{

	/**
	 * The column-name constants below must match the names in the CREATE TABLE statement in
	 * create(), since reads look columns up with getColumnIndex and writes key their ContentValues
	 * by them.
	 */
	private static final String TABLE_NAME = "registros";
	private static final String IDOPERACION= "idoperacion";
	private static final String FECHAINGRESO= "fechaingreso";
	private static final String HORAINGRESO= "horaingreso";
	private static final String FECHASALIDA= "fechasalida";
	private static final String HORASALIDA= "horasalida";
	private static final String ORDEN= "orden";
	private static final String MINUTOSTRABAJADOS= "minutosTrabajados";
	private static final String OBSERVACION= "observacion";
	private static final String FECHADEFICHADA= "fechadefichada";
	public RegistroDAOImp(){
	}
	@Override
	public ArrayList<Registro> traertodos() throws Exception {
		ArrayList<Registro> result = new ArrayList<Registro>();
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		Cursor cursor = null;
		try {
			// Reads every row with no WHERE or ORDER BY, so rows come back in whatever order
			// SQLite returns them; an empty table yields an empty list, not null.
			String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME ;
			cursor = databaseHelper.getDataBase().rawQuery(SELECT_QUERY, null);
			while (cursor.moveToNext()) {
				Registro r = new Registro();
				r.setIdOperacion(cursor.getInt(cursor.getColumnIndex(IDOPERACION)));
				r.setFechaIngreso(cursor.getString(cursor.getColumnIndex(FECHAINGRESO)));
				r.setHoraIngreso(cursor.getString(cursor.getColumnIndex(HORAINGRESO)));
				r.setFechaEgreso(cursor.getString(cursor.getColumnIndex(FECHASALIDA)));
				r.setHoraEgreso(cursor.getString(cursor.getColumnIndex(HORASALIDA)));
				r.setFechaDeFichada(cursor.getString(cursor.getColumnIndex(FECHADEFICHADA)));
				r.setMinutosTrabajados(cursor.getLong(cursor.getColumnIndex(MINUTOSTRABAJADOS)));
				r.setObservacion(cursor.getString(cursor.getColumnIndex(OBSERVACION)));
				r.setOrden(cursor.getInt(cursor.getColumnIndex(ORDEN)));
				result.add(r);
			}
		} catch (Exception exception) {
			// The new Exception keeps only the message text, so the original exception and its
			// stack trace are not attached as a cause.
			throw new Exception(exception.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;	}

	@Override
	public void grabar(Registro registro) throws Exception {
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		try {

			// The passed registro is changed in place: fechaDeFichada becomes today's date as
			// dd/MM/yyyy, replacing any value the caller set, and orden is recomputed from
			// fechaIngreso so the range queries can find the row.
			Calendar fechaactual =Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			registro.setFechaDeFichada(sdf.format(fechaactual.getTime()));
			registro.setOrden(OrdendelRegistro.fechaAEntero(registro.getFechaIngreso()));
			// idoperacion is left out so SQLite assigns it through autoincrement, and the new id
			// is not copied back into registro.
			ContentValues values = new ContentValues();
			values.put(FECHAINGRESO, registro.getFechaIngreso());
			values.put(HORAINGRESO,registro.getHoraIngreso());
			values.put(FECHASALIDA,registro.getFechaEgreso());
			values.put(HORASALIDA,registro.getHoraEgreso());
			values.put(MINUTOSTRABAJADOS, registro.getMinutosTrabajados());
			values.put(FECHADEFICHADA, registro.getFechaDeFichada());
			values.put(ORDEN, registro.getOrden());
			values.put(OBSERVACION, registro.getObservacion());
			// SQLiteDatabase.insert signals failure, such as a null in one of the NOT NULL
			// columns, by returning -1 instead of throwing, so such a case does not reach the
			// catch below.
			databaseHelper.getDataBase().insert(TABLE_NAME,null, values);
		} catch (Exception e) {
			throw new Exception(e.toString());
		}

	}

	@Override
	public void borrarRegistro(int idregistro) throws Exception {
		
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		try {
			// Deletes the row with this id, and the quoted value is compared as a number because
			// idoperacion is the integer primary key; an id with no row deletes nothing and raises
			// no error.
			databaseHelper.getDataBase().execSQL("DELETE FROM " + TABLE_NAME + " WHERE "
					+IDOPERACION + " = '"+ idregistro + "'");
		} catch (Exception exception) {
			throw new Exception(exception.toString());
		} 		
	}

	@Override
	public void create() throws Exception {
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		try {
			
			// IF NOT EXISTS makes repeated calls harmless, and the other methods query registros
			// directly, so they need this to have run first; every column is NOT NULL, so each
			// field of a Registro must be set before grabar.
			databaseHelper.getDataBase().execSQL("CREATE TABLE IF NOT EXISTS registros(idoperacion Integer Primary Key Autoincrement  NOT NULL  ,"	+
			"fechaingreso Text  NOT NULL  ,horaingreso Text  NOT NULL  ,fechasalida Text  NOT NULL  ,horasalida Text  NOT NULL  ,orden Integer  NOT NULL  ,"+
			"minutosTrabajados Integer  NOT NULL  ,observacion Text  NOT NULL  ,fechadefichada Text  NOT NULL );");

		} catch (Exception exception) {
			throw new Exception(exception.toString());

		}

		
	}
	
	@Override
	public int getCount() throws Exception {
		int result = 0;
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		Cursor cursor = null;
		try {
			String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME ;
			cursor = databaseHelper.getDataBase().rawQuery(SELECT_QUERY, null);
			// Counts by stepping through every row of a full SELECT; an empty table gives 0.
			while (cursor.moveToNext()) {
				result++;
			}
		} catch (Exception exception) {
			throw new Exception(exception.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	@Override
	public ArrayList<Registro> registroFichadaEntreFecha(String fechaInicio,String fechaFinal) throws Exception {
		ArrayList<Registro> result = new ArrayList<Registro>();
		// Both bounds go through the same conversion that grabar uses to fill orden, so the stored
		// values and the bounds are comparable.
		int fechaini = OrdendelRegistro.fechaAEntero(fechaInicio);
		int fechafinal = OrdendelRegistro.fechaAEntero(fechaFinal);
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		Cursor cursor = null;
		try {
			// BETWEEN includes both ends, so rows whose orden equals either converted bound are
			// returned; SQLite turns the quoted bounds into numbers because orden has integer
			// affinity.
			String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME + " WHERE "+ORDEN+" BETWEEN '"+fechaini+"' AND '"+ fechafinal+"'";
			cursor = databaseHelper.getDataBase().rawQuery(SELECT_QUERY, null);
			while (cursor.moveToNext()) {
				Registro r = new Registro();
				r.setIdOperacion(cursor.getInt(cursor.getColumnIndex(IDOPERACION)));
				r.setFechaIngreso(cursor.getString(cursor.getColumnIndex(FECHAINGRESO)));
				r.setHoraIngreso(cursor.getString(cursor.getColumnIndex(HORAINGRESO)));
				r.setFechaEgreso(cursor.getString(cursor.getColumnIndex(FECHASALIDA)));
				r.setHoraEgreso(cursor.getString(cursor.getColumnIndex(HORASALIDA)));
				r.setFechaDeFichada(cursor.getString(cursor.getColumnIndex(FECHADEFICHADA)));
				r.setMinutosTrabajados(cursor.getLong(cursor.getColumnIndex(MINUTOSTRABAJADOS)));
				r.setObservacion(cursor.getString(cursor.getColumnIndex(OBSERVACION)));
				r.setOrden(cursor.getInt(cursor.getColumnIndex(ORDEN)));
				result.add(r);
			}
		} catch (Exception exception) {
			throw new Exception(exception.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	@Override
	public long cantidadDeHorasEntreFechas(String fechaInicio,String fechaFinal) throws Exception {
		long cantidadminutos = 0;
		int fechaini = OrdendelRegistro.fechaAEntero(fechaInicio);
		int fechafinal = OrdendelRegistro.fechaAEntero(fechaFinal);
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		Cursor cursor = null;
		try {
			String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME + " WHERE "+ORDEN+" BETWEEN '"+fechaini+"' AND '"+ fechafinal+"'";
			cursor = databaseHelper.getDataBase().rawQuery(SELECT_QUERY, null);
			while (cursor.moveToNext()) {
				// Sums minutosTrabajados over the matching rows, so the result is in minutes: rows
				// holding 480 and 390 give 870, and no matching rows give 0.
				cantidadminutos = cantidadminutos+cursor.getLong(cursor.getColumnIndex(MINUTOSTRABAJADOS));
				
			}
		} catch (Exception exception) {
			throw new Exception(exception.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cantidadminutos;
	}
	@Override
	public int cantidadDeFichadasRangoFecha(String fechaInicio,String fechaFinal) throws Exception {
		int cantidadfichadas = 0;
		int fechaini = OrdendelRegistro.fechaAEntero(fechaInicio);
		int fechafinal = OrdendelRegistro.fechaAEntero(fechaFinal);
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		Cursor cursor = null;
		try {
			// Uses the same inclusive orden range as registroFichadaEntreFecha, but only counts
			// the rows instead of mapping them.
			String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME + " WHERE "+ORDEN+" BETWEEN '"+fechaini+"' AND '"+ fechafinal+"'";
			cursor = databaseHelper.getDataBase().rawQuery(SELECT_QUERY, null);
			while (cursor.moveToNext()) {
				cantidadfichadas++;
			}
		} catch (Exception exception) {
			throw new Exception(exception.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cantidadfichadas;
	}
	@Override
	public ArrayList<Registro> registroFichadaporFecha(String fechaInicio,String fechaFinal) throws Exception {
		ArrayList<Registro> result = new ArrayList<Registro>();
		// Only fechaInicio filters the query: it matches the rows whose orden equals that single
		// day, and fechaFinal is not used.
		int fechaini = OrdendelRegistro.fechaAEntero(fechaInicio);
		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		Cursor cursor = null;
		try {
			String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME + " WHERE "+ORDEN+" =" + fechaini+ ";";
			cursor = databaseHelper.getDataBase().rawQuery(SELECT_QUERY, null);
			while (cursor.moveToNext()) {
				Registro r = new Registro();
				r.setIdOperacion(cursor.getInt(cursor.getColumnIndex(IDOPERACION)));
				r.setFechaIngreso(cursor.getString(cursor.getColumnIndex(FECHAINGRESO)));
				r.setHoraIngreso(cursor.getString(cursor.getColumnIndex(HORAINGRESO)));
				r.setFechaEgreso(cursor.getString(cursor.getColumnIndex(FECHASALIDA)));
				r.setHoraEgreso(cursor.getString(cursor.getColumnIndex(HORASALIDA)));
				r.setFechaDeFichada(cursor.getString(cursor.getColumnIndex(FECHADEFICHADA)));
				r.setMinutosTrabajados(cursor.getLong(cursor.getColumnIndex(MINUTOSTRABAJADOS)));
				r.setObservacion(cursor.getString(cursor.getColumnIndex(OBSERVACION)));
				r.setOrden(cursor.getInt(cursor.getColumnIndex(ORDEN)));
				result.add(r);
			}
		} catch (Exception exception) {
			throw new Exception(exception.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	@Override
	public void actualizarRegistro(Registro registro) throws Exception {

		DataBaseHelper databaseHelper = DataBaseHelperFactory.getInstance();
		try {

			// As in grabar, fechaDeFichada is reset to today on every update, so it reflects the
			// last save, and orden follows any change to fechaIngreso.
			Calendar fechaactual =Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			registro.setFechaDeFichada(sdf.format(fechaactual.getTime()));
			registro.setOrden(OrdendelRegistro.fechaAEntero(registro.getFechaIngreso()));
			ContentValues values = new ContentValues();
			values.put(FECHAINGRESO, registro.getFechaIngreso());
			values.put(HORAINGRESO,registro.getHoraIngreso());
			values.put(FECHASALIDA,registro.getFechaEgreso());
			values.put(HORASALIDA,registro.getHoraEgreso());
			values.put(MINUTOSTRABAJADOS, registro.getMinutosTrabajados());
			values.put(FECHADEFICHADA, registro.getFechaDeFichada());
			values.put(ORDEN, registro.getOrden());
			values.put(OBSERVACION, registro.getObservacion());
			// The row is chosen by registro's idoperacion; if no row has that id, update changes
			// nothing and no exception is raised.
			databaseHelper.getDataBase().update(TABLE_NAME,values,
					IDOPERACION+"="+registro.getIdOperacion(),null);
		} catch (Exception e) {
			throw new Exception(e.toString());
		} 

	}

}
