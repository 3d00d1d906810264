/*
 * Shows the stored pending records in a list and lets the user open or delete each one. On
 * creation it cancels the notification with id 11, loads every record from the DAO the factory
 * returns and binds the list to the adapter. A tap puts the record in Salida's static field and
 * opens Salida. A long press stores the record in regP and shows a confirmation dialog built once
 * in onCreate; its yes button deletes that record from storage and from the adapter.
 */
package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import ar.com.brinelio.mishoras.DAOs.RegistroPendienteDAO;
import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.adapters.RegistroPendienteAdapter;
import ar.com.brinelio.mishoras.database.RegistroPendienteDAOFactory;
import ar.com.brinelio.mishoras.entidades.RegistroPendiente;

import java.util.ArrayList;

public class RegistrosPendientes extends Activity {

	/**
	 * Starts empty, so if traertodos throws, the adapter is still built, on an empty list, and the
	 * screen shows no rows.
	 */
	private ArrayList<RegistroPendiente> listadoregistros = new ArrayList<RegistroPendiente>();
	private ListView listaview; 
	private RegistroPendienteAdapter adapter;
	/**
	 * Record picked by the latest tap or long press; the delete dialog acts on whatever this holds
	 * when yes is pressed.
	 */
	private RegistroPendiente regP;
	private NotificationManager mn;
	/**
	 * cancel removes only a notification posted under this same id.
	 */
	private static final int ID=11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registrospendientes);

		mn = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

		//si los registros pendientes estan pendientes ya los estoy viendo 
		//por lo tanto borro la notificacion
		if(mn!=null){
			mn.cancel(ID);
		}

		listaview = (ListView)findViewById(R.id.listViewregistrospendientes);					
		RegistroPendienteDAO registropendienteDAO =RegistroPendienteDAOFactory.getInstance();

		try {
			listadoregistros = registropendienteDAO.traertodos();
		} 
		catch (Exception e) {
			e.printStackTrace();			
		}
		adapter = new RegistroPendienteAdapter(this,R.layout.registrospendientes_listview, listadoregistros);
		listaview.setAdapter(adapter);

		listaview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				regP = listadoregistros.get(position);
				//paso el registro pendiente a la activity salidas
				Salida.regpend = regP;
				Intent intent1 = new Intent(getApplicationContext(),Salida.class);
				startActivity(intent1);			
			}            
		});

		// Built once and shown again on each long press; the yes listener reads regP at click
		// time, so it deletes the record of the latest long press.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this); 
		alertDialog.setTitle(getResources().getString(R.string.alert_registropendiente_titulo));
		alertDialog.setMessage(getResources().getString(R.string.alert_registropendiente_cuerpo));
		alertDialog.setIcon(android.R.drawable.ic_delete);
		alertDialog.setPositiveButton(getResources().getString(R.string.dialog_si), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				RegistroPendienteDAO registropendienteDAO =RegistroPendienteDAOFactory.getInstance();
				try {
					registropendienteDAO.borrarRegistro(regP.getIdregistroPendiente());
					// Runs only after borrarRegistro returns, so a failed delete leaves the row in
					// the list.
					adapter.remove(regP);
				}
				catch (Exception e) {
					e.printStackTrace();			
				}
				//avisar con toast que ya se borro
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_registropendiente), Toast.LENGTH_SHORT).show();
				adapter.notifyDataSetChanged();
			}
		});

		alertDialog.setNegativeButton(getResources().getString(R.string.dialog_no), new DialogInterface.OnClickListener()  {  
			public void onClick(DialogInterface dialog, int which) {  
				dialog.cancel();  
			}  
		});

		listaview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView parent, View view, int position,long id) {
				regP = listadoregistros.get(position);    		
				alertDialog.show();
				// Returning true consumes the long press, so the tap listener and Salida do not
				// also fire.
				return true;
			}                     
		});

	}

}
