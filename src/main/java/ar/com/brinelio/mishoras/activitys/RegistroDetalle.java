/*
 * Shows one stored work record read from the static field r, filling read-only date and time
 * views, the worked-time text and an editable note field. The three buttons close the screen,
 * delete the record after a yes/no dialog and return to MainActivity, or hand the same Registro
 * object to ModificarRegistro through its static field regmodif. Whoever opens this screen must
 * assign r first, as Registros does when a row is tapped, because onCreate reads it without a
 * check.
 */
package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ar.com.brinelio.mishoras.DAOs.RegistroDAO;
import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.database.RegistroDAOFactory;
import ar.com.brinelio.mishoras.entidades.Registro;
import ar.com.brinelio.mishoras.utiles.CalculoHorasTrabajadas;

public class RegistroDetalle extends Activity implements View.OnClickListener{
	/**
	 * The record is shared by static assignment rather than an Intent extra. It keeps the last
	 * record assigned until it is replaced, and a null value makes onCreate throw on the first
	 * getter.
	 */
	public static Registro r;
	private TextView fechaingreso,horaingreso,fechasalida,horasalida,cantidadhoras;
	private EditText observaciones;
	private Button modificar,cancelar,borrar;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registrodetalle);
		fechaingreso=(TextView)findViewById(R.id.registrodetalle_fechaingreso);
		horaingreso=(TextView)findViewById(R.id.registrodetalle_horaingreso);
		fechasalida=(TextView)findViewById(R.id.registrodetalle_fechasalida);
		horasalida=(TextView)findViewById(R.id.registrodetalle_horasalida);
		cantidadhoras=(TextView)findViewById(R.id.registrodetalle_cantidadhoras);
		observaciones=(EditText)findViewById(R.id.registrodetalle_observaciones);
		
		modificar=(Button)findViewById(R.id.bton_registrodetalle_modificar);
		cancelar=(Button)findViewById(R.id.bton_registrodetalle_cancelar);
		borrar=(Button)findViewById(R.id.bton_registrodetalle_borrar);
		
		modificar.setOnClickListener(this);
		cancelar.setOnClickListener(this);
		borrar.setOnClickListener(this);
		
		fechaingreso.setText(r.getFechaIngreso());
		horaingreso.setText(r.getHoraIngreso());
		fechasalida.setText(r.getFechaEgreso());
		horasalida.setText(r.getHoraEgreso());
		// The record stores minutes worked, and CalculoHorasTrabajadas turns that count into the
		// text shown here.
		cantidadhoras.setText(CalculoHorasTrabajadas.formatoTextoHoras(r.getMinutosTrabajados()));
		observaciones.setText(r.getObservacion());
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bton_registrodetalle_cancelar:
			// This only closes this screen, so the activity that started it, such as the record
			// list, shows again unchanged.
			finish();
			break;
		case R.id.bton_registrodetalle_borrar:
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle(getResources().getString(R.string.dialog_registrodetalle_confirmaborrar_titulo));
			alertDialog.setMessage(getResources().getString(R.string.dialog_registrodetalle_confirmaborrar_cuerpo));
			alertDialog.setIcon(android.R.drawable.ic_delete);
			alertDialog.setPositiveButton(getResources().getString(R.string.dialog_si),new DialogInterface.OnClickListener() {
	            	public void onClick(DialogInterface dialog,int which) {
	            		// borra fisico el registro en BD, vuelve al ppal.
		            	RegistroDAO registroDAO= RegistroDAOFactory.getInstance();
	        			try {
	        				// Deletion goes by the record's operation id. If it throws, the trace
	        				// is printed and the code still goes on to MainActivity.
	        				registroDAO.borrarRegistro(r.getIdOperacion());
	        			} catch (Exception e) {
	        				e.printStackTrace();}
	        			// CLEAR_TOP closes this screen and the list under it, so Back from
	        			// MainActivity does not bring the deleted record back.
	        			Intent intent1 = new Intent(getApplicationContext(),MainActivity.class);
	        			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            		startActivity(intent1);
	        		}
					});
					alertDialog.setNegativeButton(getResources().getString(R.string.dialog_no),
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	// cancela la accion, sigue mostrando el detalle.
				                dialog.cancel();
				            }
				        });
					alertDialog.show();
			break;
		case R.id.bton_registrodetalle_modificar:
			// The reference is stored before startActivity so it is already set when the edit
			// screen starts, and both screens then point at the same object.
			ModificarRegistro.regmodif=r;
			Intent intent1 = new Intent(getApplicationContext(),ModificarRegistro.class);
    		startActivity(intent1);
			break;

		default:
			break;
		}
		
	}
}
