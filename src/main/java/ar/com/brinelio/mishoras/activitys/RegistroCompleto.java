/*
 * Creates a new work record. onCreate fills the entry and exit date and time fields with the
 * current moment. The picker buttons change those fields through dialogs whose listeners update
 * two Calendar objects and the matching text. The calculate button reveals the hours area and
 * shows the worked time computed from the text fields, and another button toggles the observations
 * view. Saving rebuilds a Registro from the displayed texts, requires a positive entry-to-exit
 * difference, stores it through the DAO and starts MainActivity, or otherwise shows a warning
 * dialog.
 */
package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import ar.com.brinelio.mishoras.DAOs.RegistroDAO;
import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.database.RegistroDAOFactory;
import ar.com.brinelio.mishoras.entidades.Registro;
import ar.com.brinelio.mishoras.utiles.CalculoHorasTrabajadas;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RegistroCompleto extends Activity implements View.OnClickListener {
	
	private Button botoncalcular, botoncancelar, botonguardar, botonobservaciones;
	private TextView fechaingreso, fechaegreso, horaingreso, horasalida, txtobservaciones, txtcalculo;
	private ImageButton botonfechaingreso, botonfechaegreso, botonhoraingreso, botonhorasalida;
	private EditText observaciones;
	private SimpleDateFormat sdf, sdh;
	private String formatofecha = "dd/MM/yyyy", formatohora="HH:mm";
	/**
	 * Entry and exit moments; both start at the current time, seed every picker, and are updated
	 * by each listener.
	 */
	private Calendar Calendarentrada, Calendarsalida;
	private Registro registro;
	/**
	 * True means the next press of the observations button shows the view; false means it hides
	 * it.
	 */
	private boolean isobservvisible=true;
	/**
	 * Area holding the worked-hours result, revealed the first time the calculate button is
	 * pressed.
	 */
	private LinearLayout lytcalculohoras;
	
	
	// ------------------------------------------------------- HORA --------------------------------------------------------------------//
	// Establece la hora del ingreso en el campo correspondiente
	TimePickerDialog.OnTimeSetListener horaentradatrabajo = new TimePickerDialog.OnTimeSetListener()
	{

	    // Replaces only hour and minute, keeping the entry date. HH:mm pads single digits, so 7
	    // and 0 display as 07:00.
	    @Override
	    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				Calendarentrada.set(Calendar.HOUR_OF_DAY, hourOfDay);
				Calendarentrada.set(Calendar.MINUTE, minute);
				sdh = new SimpleDateFormat(formatohora);
				horaingreso.setText(sdh.format(Calendarentrada.getTime()));
	    }
	};

	// Establece la hora de la salida en el campo correspondiente
	TimePickerDialog.OnTimeSetListener horasalidatrabajo = new TimePickerDialog.OnTimeSetListener()
	{

	    // Same hour and minute update for the exit moment and its text field.
	    @Override
	    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				Calendarsalida.set(Calendar.HOUR_OF_DAY, hourOfDay);
				Calendarsalida.set(Calendar.MINUTE, minute);
				sdh = new SimpleDateFormat(formatohora);
				horasalida.setText(sdh.format(Calendarsalida.getTime()));
	    }
	};
	// ------------------------------------------------------ FECHA --------------------------------------------------------------------//
	// Establece la fecha de ingreso en el campo correspondiente
	DatePickerDialog.OnDateSetListener fechaentrada = new DatePickerDialog.OnDateSetListener()
	{
	    // Replaces only year, month and day, keeping the chosen hour. The picker's zero-based
	    // month maps directly onto Calendar.MONTH, so December arrives as 11 and displays as 12.
	    @Override
	    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
	    	Calendarentrada.set(java.util.Calendar.YEAR, year);
			Calendarentrada.set(java.util.Calendar.MONTH, monthOfYear);
			Calendarentrada.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth);
			sdf = new SimpleDateFormat(formatofecha);
			fechaingreso.setText(sdf.format(Calendarentrada.getTime()));
	    }
	};
	// Establece la fecha de la salida en el campo correspondiente
	DatePickerDialog.OnDateSetListener fechasalida = new DatePickerDialog.OnDateSetListener()
	{
	    // Date update for the exit moment, shown in the exit date field.
	    @Override
	    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
	    	Calendarsalida.set(java.util.Calendar.YEAR, year);
			Calendarsalida.set(java.util.Calendar.MONTH, monthOfYear);
			Calendarsalida.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth);
			sdh = new SimpleDateFormat(formatofecha);
			fechaegreso.setText(sdf.format(Calendarsalida.getTime()));
	    }
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ingresoregistro_registrocompleto);		
		fechaingreso = (TextView) findViewById (R.id.txt_ingresoregistro_registrocompleto_fechaingreso);
		txtobservaciones = (TextView) findViewById(R.id.txt_registrocompleto_observaciones);
		botonfechaingreso = (ImageButton) findViewById(R.id.imageButton_registrocompleto_fechaingreso);
		fechaegreso = (TextView) findViewById(R.id.txt_ingresoregistro_registrocompleto_fechaegreso);
		botonfechaegreso = (ImageButton) findViewById(R.id.imageButton_registrocompleto_fechaegreso);
		horaingreso = (TextView) findViewById(R.id.txt_ingresoregistro_registrocompleto_horaingreso);
		botonhoraingreso = (ImageButton) findViewById(R.id.imageButton_registrocompleto_horaingreso);
		horasalida = (TextView) findViewById(R.id.txt_ingresoregistro_registrocompleto_horasalida);
		botonhorasalida = (ImageButton) findViewById(R.id.imageButton_registrocompleto_horasalida);
		botoncalcular = (Button) findViewById(R.id.btonregistrocompleto_calculohoras);
		botonguardar = (Button) findViewById(R.id.btonregistrocompleto_guardar);
		botoncancelar = (Button) findViewById(R.id.btonregistrocompleto_cancelar);
		lytcalculohoras = (LinearLayout) findViewById(R.id.linearlayout_horasrealizadas);
		botonobservaciones = (Button) findViewById(R.id.bton_registrocompleto_observaciones);
		
		// Every button is routed to this activity's onClick, which dispatches on the view id.
		botonobservaciones.setOnClickListener(this);
		botoncalcular.setOnClickListener(this);
		botonhorasalida.setOnClickListener(this);
		botonfechaingreso.setOnClickListener(this);
		botonfechaegreso.setOnClickListener(this);
		botonhoraingreso.setOnClickListener(this);
		botonguardar.setOnClickListener(this);
		botoncancelar.setOnClickListener(this);
		
		// Obtiene la fecha y hora actual del sistema
		Calendarentrada = Calendar.getInstance();
		// Obtiene la fecha y hora actual del sistema
		Calendarsalida = Calendar.getInstance();
		// Genera el formato de fecha y de hora
		sdf = new SimpleDateFormat(formatofecha);
		sdh = new SimpleDateFormat(formatohora);
		//Obtiene la hora y fecha del calendario y la coloca a los campos correspondientes
		fechaegreso.setText(sdf.format(Calendarsalida.getTime()));
		fechaingreso.setText(sdf.format(Calendarentrada.getTime()));
		horaingreso.setText(sdh.format(Calendarentrada.getTime()));
		horasalida.setText(sdh.format(Calendarsalida.getTime()));
		txtcalculo = (TextView) findViewById(R.id.txt_registrocompleto_minutosrealizados);
		observaciones = (EditText) findViewById(R.id.txt_registrocompleto_observaciones);
		
		
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the main menu resource into the options menu; returning true lets the menu be
		// displayed.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}


	// Comprueba sobre que campo se hizo clic y actua el consecuencia
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_registrocompleto_fechaingreso:
			// Each picker opens on its Calendar's current value; the time pickers use 24-hour mode
			// to match HH:mm.
			new DatePickerDialog(this, fechaentrada,
					Calendarentrada.get(Calendar.YEAR),
					Calendarentrada.get(Calendar.MONTH),
					Calendarentrada.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.imageButton_registrocompleto_horaingreso:
			new TimePickerDialog(this, horaentradatrabajo,
			Calendarentrada.get(Calendar.HOUR_OF_DAY),
			Calendarentrada.get(Calendar.MINUTE), true).show();
			break;
		case R.id.imageButton_registrocompleto_fechaegreso:
			new DatePickerDialog(this, fechasalida,
			Calendarsalida.get(Calendar.YEAR),
			Calendarsalida.get(Calendar.MONTH),
			Calendarsalida.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.imageButton_registrocompleto_horasalida:
			new TimePickerDialog(this, horasalidatrabajo,
			Calendarsalida.get(Calendar.HOUR_OF_DAY),
			Calendarsalida.get(Calendar.MINUTE), true).show();
			break;
		case R.id.btonregistrocompleto_calculohoras:
			// The result area is made visible first, and it stays visible on later presses because
			// nothing hides it again.
			lytcalculohoras.setVisibility(LinearLayout.VISIBLE);
			// A temporary Registro with an empty observation is built from the visible texts only
			// to obtain its worked minutes; nothing is stored.
			registro = new Registro(fechaingreso.getText().toString(), horaingreso.getText().toString(), fechaegreso.getText().toString(), horasalida.getText().toString(), "");
			txtcalculo.setText(CalculoHorasTrabajadas.formatoTextoHoras(registro.getMinutosTrabajados()));
			break;
		case R.id.bton_registrocompleto_observaciones:
			if (isobservvisible){
				txtobservaciones.setVisibility(LinearLayout.VISIBLE);
				isobservvisible=false;
			}
			else {
				txtobservaciones.setVisibility(LinearLayout.GONE);
				isobservvisible=true;
			}
			break;
		case R.id.btonregistrocompleto_cancelar:
			// Closes the screen without creating any record.
			finish();
			break;
		case R.id.btonregistrocompleto_guardar:
			// The record comes from the displayed texts, so picker choices reach it only through
			// the fields they updated.
			registro = new Registro(fechaingreso.getText().toString(), horaingreso.getText().toString(), fechaegreso.getText().toString(), horasalida.getText().toString(), "");
			// Saving proceeds only when the entry-to-exit difference is greater than zero; zero or
			// a negative value leads to the warning dialog.
			if (CalculoHorasTrabajadas.getDiferencia(registro.getFechaIngreso(), registro.getHoraIngreso(), registro.getFechaEgreso(),registro.getHoraEgreso())>0){
				// The observation is read now because the constructor was given an empty one.
				registro.setObservacion(observaciones.getText().toString());
				RegistroDAO registroDAO = RegistroDAOFactory.getInstance();
				try {
					// Unlike the edit screen, no operation id is assigned before grabar is called.
					registroDAO.grabar(registro);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Error al Grabar el Registro", Toast.LENGTH_LONG).show();
					// On failure, break leaves the switch after the message, so MainActivity is
					// not started and the entered values stay on screen.
					break;
				}
				// Reached only after a successful save; this activity is not finished, so it stays
				// on the back stack.
				Intent intento = new Intent(this, MainActivity.class);
				startActivity(intento);
			}
			else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(getResources().getString(R.string.alert_modificarregistro_titulo));
                alertDialog.setMessage(getResources().getString(R.string.alert_modificarregistro_cuerpo));
                alertDialog.setIcon(android.R.drawable.ic_delete);
                // The single button has an empty handler, so it only closes the dialog and leaves
                // the entered values for correction.
                alertDialog.setPositiveButton(getResources().getString(R.string.dialog_si), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                }
                });
                alertDialog.show();
			}			
			break;
		}
	}

	

}
