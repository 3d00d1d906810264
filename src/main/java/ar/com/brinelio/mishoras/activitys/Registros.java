package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ar.com.brinelio.mishoras.DAOs.RegistroDAO;
import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.adapters.RegistrosAdapter;
import ar.com.brinelio.mishoras.database.RegistroDAOFactory;
import ar.com.brinelio.mishoras.entidades.Registro;
import ar.com.brinelio.mishoras.utiles.CalculoHorasTrabajadas;

import java.util.ArrayList;

/**
 * Lists the records between two dates, with their total worked time and count. A tap opens the
 * detail screen, and a long press offers deletion.
 */
public class Registros extends Activity {
		
	private String fechainicial,fechafinal;
	/**
	 * Starts empty, so if a query throws, the list shows nothing. The counters likewise stay at 0.
	 */
	private ArrayList<Registro> listadoregistros = new ArrayList<Registro>(); 
	private TextView canthoras,cantregistros;
	private long cantidaddeminutos;
	private int cantidadregistros;
	private ListView listaview;
	private Registro reg;
	private RegistrosAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registros);
		canthoras=(TextView)findViewById(R.id.txt_registros_cantidaddehoras);
		cantregistros=(TextView)findViewById(R.id.txt_registros_cantidadderegistros);
		listaview=(ListView)findViewById(R.id.listViewregistros);
		// se trae las fechas de donde hacer la consulta.
		Bundle bundle = this.getIntent().getExtras();
	    // Both extras are required. A missing bundle or a missing "fechafinal" throws before any
	    // query runs.
	    fechainicial=bundle.getString("fechainicial");
	    fechafinal=bundle.getString("fechafinal");
	    
	    // Equal start and end dates use the single-date query. Any other pair uses the range
	    // query.
	    if (fechafinal.equals(fechainicial)) {
			// trae las fichadas por fecha especifica
			RegistroDAO registroDAO = RegistroDAOFactory.getInstance();
			try {
					listadoregistros = registroDAO
					.registroFichadaporFecha(fechainicial,fechafinal);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			// trae las fichadas entre fechas (desde y hasta)
			RegistroDAO registroDAO = RegistroDAOFactory.getInstance();
			try {
					listadoregistros = registroDAO.registroFichadaEntreFecha(fechainicial,fechafinal);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	    
	    // trae la cantidad de horas trabajadas e informa el conteo
	    RegistroDAO registroDAO = RegistroDAOFactory.getInstance();
	    try {
        // The total is in minutes. It is converted to hours only when displayed.
        cantidaddeminutos = registroDAO.cantidadDeHorasEntreFechas(fechainicial,fechafinal);
        } catch (Exception e) {
		e.printStackTrace();
		}
		
		// trae  la cantidad de registros e informa el conteo
		try {cantidadregistros=registroDAO.cantidadDeFichadasRangoFecha(fechainicial,fechafinal);
		} catch (Exception e) {e.printStackTrace();}
		
		// informo la cantidad de horas trabajadas (transformada desde los minutos contabilizados
		canthoras.setText(CalculoHorasTrabajadas.formatoTextoHoras(cantidaddeminutos));
		// informo la cantidad de registros encontrados
		cantregistros.setText(String.valueOf(cantidadregistros));
		
		// uso el adapter para ir informando cada registro con su entrada salida y horas trabajadas.
		adapter= new RegistrosAdapter(this,R.layout.registros_listview,listadoregistros);
		listaview.setAdapter(adapter);	    
	    
	    // permite entrar en el detalle del registro para su Modificacion
	    listaview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	
			public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
				// Passes the row through the static RegistroDetalle.r, which RegistroDetalle reads
				// in onCreate.
				RegistroDetalle.r = listadoregistros.get(position);
				Intent intent1 = new Intent(getApplicationContext(),RegistroDetalle.class);
				startActivity(intent1);
			}
		});
	    
	    // para borrar el regsitro fisico es necesario apretar
	    // de manera prolongada sobre la fila del registro
	    
	    // mensaje de confirmacion de boorado de registro
	  	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	  	alertDialog.setTitle("Borrar el Registro");
	  	alertDialog.setMessage("Desea Borrar este Registro");
	  	alertDialog.setIcon(android.R.drawable.ic_delete);
	  	alertDialog.setPositiveButton(getResources().getString(R.string.dialog_si),
	  	new DialogInterface.OnClickListener() {
			
	  	public void onClick(DialogInterface dialog,int which) {
	  		
	  		// borro fisico el registro en BD e informo el conteo.
	        RegistroDAO registroDAO = RegistroDAOFactory.getInstance();
	        try {
	        // The row leaves the adapter only if the delete returned without throwing.
	        registroDAO.borrarRegistro(reg.getIdOperacion());
	        adapter.remove(reg);
	        } catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Error al Borrar el Registro", Toast.LENGTH_LONG).show();
			return;}
	        Toast.makeText(getApplicationContext(),getResources().getString(R.string.toast_registros_borrado),Toast.LENGTH_LONG).show();
	        // Updates the totals locally instead of querying again. Example: 480 minutes minus a
	        // 90-minute record leaves 390.
	        canthoras.setText(CalculoHorasTrabajadas.formatoTextoHoras(cantidaddeminutos = cantidaddeminutos - reg.getMinutosTrabajados()));
	        // informo al conteo que borre un registro.
			cantregistros.setText(String.valueOf(cantidadregistros = cantidadregistros-1));
			adapter.notifyDataSetChanged();
	  		}
	  	});
	  	
	  	//  si cancelo el mensaje solo lo cierro.
	    alertDialog.setNegativeButton(getResources().getString(R.string.dialog_no),
	    new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                  Toast.makeText(getApplicationContext(), "No  boorado", Toast.LENGTH_LONG).show();
	                  dialog.cancel();
	            }
	    });
	    
	    // longclick sobre el registro de la lista de los registros
	    listaview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	    	
			public boolean onItemLongClick(AdapterView<?> parent,View view,int position,long id) {  
				// Remembers the pressed row for the Yes handler. A later long press overwrites it.
				reg = listadoregistros.get(position);
				alertDialog.show();
				return true;
			}
			});
	    
	}}
