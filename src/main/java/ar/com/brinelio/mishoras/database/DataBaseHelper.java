package ar.com.brinelio.mishoras.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper de la base de datos que crea DataBaseHelperFactory. Las tablas las crean los DAOs con su
 * metodo create(), por eso onCreate y onUpgrade no ejecutan SQL.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private Context context;

	public DataBaseHelper(Context context, String databaseName, int version) {
		super(context, databaseName, null, version);
		this.context = context;
	}

	/**
	 * Contexto con que se creo el helper; los DAOs lo usan para sus avisos.
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Abre la base para escritura; si ya esta abierta no hace nada.
	 */
	public void open() {
		getWritableDatabase();
	}

	/**
	 * Devuelve la base abierta para escritura, abriendola si hace falta.
	 */
	public SQLiteDatabase getDataBase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
