/*
 * Records the moment a work shift starts as a pending record. The date and time views start at the
 * current moment, and the date and time pickers both read from and write back into the shared
 * Calendar Calendarentrada, updating the matching text. Saving asks for confirmation, then builds
 * a RegistroPendiente from the text shown on screen and stores it through the DAO from
 * RegistroPendienteDAOFactory. On success it shows a toast, posts a notification that opens
 * RegistrosPendientes and starts MainActivity.
 */
package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import ar.com.brinelio.mishoras.DAOs.RegistroPendienteDAO;
import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.database.RegistroPendienteDAOFactory;
import ar.com.brinelio.mishoras.entidades.RegistroPendiente;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RegistroIngresoEntrada extends Activity  implements View.OnClickListener{
	private String formatofecha="dd/MM/yyyy";
	private String formatohora="HH:mm";
	private SimpleDateFormat sdf;
	private RegistroPendiente registropendiente;
	/**
	 * This is the single source for the values the pickers open with. Each listener changes only
	 * the fields it sets, so picking a date keeps the chosen hour and minute.
	 */
	private Calendar Calendarentrada;
	private ImageButton botonfechaingreso ;
	private ImageButton botonhoraingreso;
	private Button botonguardar,botoncancelar;
	private TextView fechaingreso,horaingreso;
	private SimpleDateFormat sdh;
	private NotificationManager mn;
	/**
	 * This is the notification id, and posting again with the same id replaces the earlier
	 * notification instead of adding a second one.
	 */
	private static final int ID=11;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ingresoregistro_entrada);
		fechaingreso=(TextView)findViewById(R.id.txt_ingresoregistro_entrada_fechaingreso);
		botonfechaingreso= (ImageButton)findViewById(R.id.imageButton_entrada_fechaingreso);
		horaingreso=(TextView)findViewById(R.id.txt_ingresoregistro_entrada_horaingreso);
		botonhoraingreso= (ImageButton)findViewById(R.id.imageButton_entrada_horaingreso);
		botonguardar=(Button)findViewById(R.id.btoningreso_entrada_guardar);
		botoncancelar=(Button)findViewById(R.id.btoningreso_entrada_cancelar);
		
		botonfechaingreso.setOnClickListener(this);
		botonhoraingreso.setOnClickListener(this);
		botonguardar.setOnClickListener(this);
		botoncancelar.setOnClickListener(this);
		
		Calendarentrada = Calendar.getInstance();
		sdf = new SimpleDateFormat(formatofecha);
		sdh = new SimpleDateFormat(formatohora);
		// Both views start at the moment the screen is created, so saving without touching the
		// pickers records the current date and time.
		fechaingreso.setText(sdf.format(Calendarentrada.getTime()));
		horaingreso.setText(sdh.format(Calendarentrada.getTime()));
	}
	
	// recibe la fecha seleccionada en el datepickerdialog y la coloca.
	DatePickerDialog.OnDateSetListener fechaentrada = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			Calendarentrada.set(Calendar.YEAR, year);
			// DatePicker months are zero-based like Calendar.MONTH, so the value is stored as
			// given: picking March arrives as 2 and is stored as 2.
			Calendarentrada.set(Calendar.MONTH, monthOfYear);
			Calendarentrada.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			sdf = new SimpleDateFormat(formatofecha);
			fechaingreso.setText(sdf.format(Calendarentrada.getTime()));
			
		}
	};
	
	// recibe la hora seleccionada en el timepickerdialog y la coloca.
	TimePickerDialog.OnTimeSetListener horaentradatrabajo = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				Calendarentrada.set(Calendar.HOUR_OF_DAY,hourOfDay);
				Calendarentrada.set(Calendar.MINUTE, minute);
				sdh = new SimpleDateFormat(formatohora);
				// With the HH:mm pattern, choosing hour 8 and minute 5 shows 08:05.
				horaingreso.setText(sdh.format(Calendarentrada.getTime()));
				}
		};
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_entrada_fechaingreso:
			// The dialog opens on the calendar's current date, so reopening it starts from the
			// last chosen day.
			DatePickerDialog dialog=new DatePickerDialog(this,fechaentrada,Calendarentrada.get(Calendar.YEAR),Calendarentrada.get(Calendar.MONTH),Calendarentrada.get(Calendar.DAY_OF_MONTH));
	    	dialog.show();
			break;
		case R.id.imageButton_entrada_horaingreso:
			// The last argument selects the 24-hour clock, which matches the HH:mm text it
			// updates.
			TimePickerDialog timedialogentrada = new TimePickerDialog(this,horaentradatrabajo,Calendarentrada.get(Calendar.HOUR_OF_DAY),Calendarentrada.get(Calendar.MINUTE),true);
    		timedialogentrada.show();
			break;	
		case R.id.btoningreso_entrada_cancelar:
			finish();
			break;
		case R.id.btoningreso_entrada_guardar:
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	        alertDialog.setTitle(getResources().getString(R.string.dialog_confirmaingreso_titulo));
	        alertDialog.setMessage(getResources().getString(R.string.dialog_confirmaingreso_mensaje));
			alertDialog.setIcon(R.drawable.miniregistronuevo);
				alertDialog.setPositiveButton(getResources().getString(R.string.dialog_si),
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog,int which) {
								// The record is built from the displayed strings, not from the
								// Calendar, so the stored values are exactly the dd/MM/yyyy and
								// HH:mm text on screen.
								registropendiente=new RegistroPendiente(
												fechaingreso.getText().toString(),
												horaingreso.getText().toString());
								RegistroPendienteDAO registropendienteDAO = RegistroPendienteDAOFactory
								.getInstance();
								
								// A failed save shows an error and stops here: no success toast,
								// no notification and no return to MainActivity.
								try {
										registropendienteDAO
										.grabar(registropendiente);
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(getApplicationContext(), "Error al Grabar el Registro", Toast.LENGTH_LONG).show();
									return;
								}
								Toast.makeText(getApplicationContext(),getResources().getString(R.string.toast_registroingreso_salidatrabajo)
										+"\n"+registropendiente.getFechaIngreso()+"\n"+
										registropendiente.getHoraIngreso(),Toast.LENGTH_LONG).show();
								mn = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
								// configuro la notificacion avisando que tiene un registro pendiente.
								Notification n = new Notification(
										R.drawable.notificacionsalida,
										getResources().getString(R.string.notificacion_registroingreso_registropendiente),
										System.currentTimeMillis());
								// Tapping the notification opens RegistrosPendientes, and the
								// request code and flags are both 0.
								PendingIntent intentopendiente = PendingIntent
										.getActivity(getApplicationContext(), 0,new Intent(
														getApplicationContext(),
														RegistrosPendientes.class),
												0);
								// The notification body repeats the saved date and time, separated
								// by three spaces.
								n.setLatestEventInfo(
										getApplicationContext(),
										getResources().getString(R.string.notificacion_registroingreso_ingresoatrabajar),
										fechaingreso.getText().toString()+"   "+horaingreso.getText().toString(),
										intentopendiente);
								mn.notify(ID, n);
								// MainActivity is started without CLEAR_TOP, so this screen and
								// the ones below it stay in the back stack under MainActivity.
								Intent intent1 = new Intent(getApplicationContext(),MainActivity.class);
								startActivity(intent1);
				            }
				        });
				alertDialog.setNegativeButton(getResources().getString(R.string.dialog_no),
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				                  // Declining only shows a toast and closes the dialog, so nothing
				                  // is saved and the screen stays open.
				                  Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_registroingreso_nosaliotrabajo), Toast.LENGTH_LONG).show();
				                  dialog.cancel();
				            }
				        });
				alertDialog.show();
			break;
		default:
			break;
	} 
	}
}
