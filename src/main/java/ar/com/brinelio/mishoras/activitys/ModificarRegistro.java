/*
 * Edits an existing work record passed in through the static regmodif field. onCreate parses that
 * record's stored entry and exit dates and times into two Calendar objects, and shows its texts,
 * observation and worked minutes. The picker buttons open dialogs seeded from those Calendars, and
 * each listener writes the chosen value back into its Calendar and the matching text field.
 * Calculating and saving both rebuild a Registro from the text fields rather than from the
 * Calendars. Saving carries over the original operation id, updates through the DAO and starts
 * MainActivity, or shows a warning when the entry-to-exit difference is not positive.
 */
package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import ar.com.brinelio.mishoras.utiles.FechaParserInt;
import ar.com.brinelio.mishoras.utiles.HoraParserInt;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ModificarRegistro extends Activity implements View.OnClickListener {
	/**
	 * Must be assigned before this activity starts, because onCreate dereferences it without a
	 * null check. It is also read again on save to take its operation id.
	 */
	public static Registro regmodif;
	
	private Button botoncalcular, botoncancelar, botonguardar, botonobservaciones;
	private TextView fechaingreso, fechaegreso, horaingreso, horasalida, txtobservaciones, txtcalculo;
	private ImageButton botonfechaingreso, botonfechaegreso, botonhoraingreso, botonhorasalida;
	private EditText observaciones;
	private SimpleDateFormat sdf, sdh;
	private String formatofecha = "dd/MM/yyyy", formatohora="HH:mm";
	/**
	 * Entry and exit moments behind the pickers. Each dialog opens on their current value and each
	 * listener updates them, so reopening a picker shows the last choice.
	 */
	private Calendar Calendarentrada, Calendarsalida;
	private Registro registro;
	/**
	 * True means the next press of the observations button makes the field visible; false means
	 * the next press hides it.
	 */
	private boolean isobservavisible=true;
	private LinearLayout lytcalculohoras;
	
	
	// ------------------------------------------------------- HORA --------------------------------------------------------------------//
	// Establece la hora del ingreso en el campo correspondiente
	TimePickerDialog.OnTimeSetListener horaentradatrabajo = new TimePickerDialog.OnTimeSetListener()
	{

	    // Only hour and minute change, so the date already held in Calendarentrada is kept. The
	    // text is formatted as HH:mm, so a choice of 9 and 5 shows as 09:05.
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

	    // Same hour and minute update for the exit moment, shown in the exit time field.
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
	    // Only the date parts change, so the chosen hour is kept. The picker's month is
	    // zero-based, as Calendar.MONTH expects, so March arrives as 2 and displays as 03 in
	    // dd/MM/yyyy.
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
	    // Date update for the exit Calendar, written to the exit date field.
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
		setContentView(R.layout.modificarregistro);		
		fechaingreso = (TextView) findViewById (R.id.txt_modificarregistro_fechaingreso);
		botonfechaingreso = (ImageButton) findViewById(R.id.imageButton_modificarregistro_fechaingreso);
		fechaegreso = (TextView) findViewById(R.id.txt_modificarregistro_fechaegreso);
		botonfechaegreso = (ImageButton) findViewById(R.id.imageButton_modificarregistro_fechaegreso);
		horaingreso = (TextView) findViewById(R.id.txt_modificarregistro_horaingreso);
		botonhoraingreso = (ImageButton) findViewById(R.id.imageButton_modificarregistro_horaingreso);
		horasalida = (TextView) findViewById(R.id.txt_modificarregistro_horasalida);
		botonhorasalida = (ImageButton) findViewById(R.id.imageButton_modificarregistro_horasalida);
		botoncalcular = (Button) findViewById(R.id.bton_modificarregistro_calculohoras);
		botonguardar = (Button) findViewById(R.id.bton_modificarregistro_guardar);
		botoncancelar = (Button) findViewById(R.id.bton_modificarregistro_cancelar);
		botonobservaciones = (Button) findViewById(R.id.bton_modificarregistro_observaciones);
		
		
		// All eight buttons share this activity as their listener, and onClick tells them apart by
		// view id.
		botoncalcular.setOnClickListener(this);
		botonhorasalida.setOnClickListener(this);
		botonfechaingreso.setOnClickListener(this);
		botonfechaegreso.setOnClickListener(this);
		botonhoraingreso.setOnClickListener(this);
		botonguardar.setOnClickListener(this);
		botoncancelar.setOnClickListener(this);
		botonobservaciones.setOnClickListener(this);
		
		// Obtiene la fecha y hora actual del sistema
		Calendarentrada = Calendar.getInstance();
		// Traigo la fecha guardada en el registro
		FechaParserInt fechaparserentrada = new FechaParserInt(regmodif.getFechaIngreso());
		// The stored entry strings are split into numbers so the Calendar, and therefore the
		// pickers, open on the saved moment rather than on now. Seconds and milliseconds keep the
		// values from getInstance, which the dd/MM/yyyy and HH:mm texts never show.
		HoraParserInt horaparserentrada = new HoraParserInt(regmodif.getHoraIngreso());
		//Asigno la fecha contenida en el registro a un objeto Calendar
		Calendarentrada.set(fechaparserentrada.getanio(), fechaparserentrada.getmes(), fechaparserentrada.getdia(), horaparserentrada.gethora(), horaparserentrada.getminutos());
		
		// Obtiene la fecha y hora actual del sistema
		Calendarsalida = Calendar.getInstance();
		// Traigo la fecha guardada en el registro
		FechaParserInt fechaparsersalida = new FechaParserInt(regmodif.getFechaEgreso());
		// Same split for the exit strings, so the exit pickers open on the stored exit moment.
		HoraParserInt horaparsersalida = new HoraParserInt(regmodif.getHoraEgreso());
		//Asigno la fecha contenida en el registro a un objeto Calendar
		Calendarsalida.set(fechaparsersalida.getanio(), fechaparsersalida.getmes(), fechaparsersalida.getdia(), horaparsersalida.gethora(), horaparsersalida.getminutos());
		
		// Genera el formato de fecha y de hora
		sdf = new SimpleDateFormat(formatofecha);
		sdh = new SimpleDateFormat(formatohora);
		
		// Coloca en los campos correspondientes la fecha y hora contenidas en el registro
		fechaegreso.setText(regmodif.getFechaEgreso());
		fechaingreso.setText(regmodif.getFechaIngreso());
		horaingreso.setText(regmodif.getHoraIngreso());
		horasalida.setText(regmodif.getHoraEgreso());
		

		txtcalculo = (TextView) findViewById(R.id.txt_modificarregistro_minutosrealizados);
		observaciones = (EditText) findViewById(R.id.edit_modificarregistro_observaciones);
		observaciones.setText(regmodif.getObservacion());
		// Shows the minutes already stored in the record; the value is recomputed only when the
		// calculate button is pressed.
		txtcalculo.setText(CalculoHorasTrabajadas.formatoTextoHoras(regmodif.getMinutosTrabajados()));
	}
	
	
	@Override
	// Comprueba sobre que campo se hizo clic y actua el consecuencia
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_modificarregistro_fechaingreso:
			// Each picker opens on its Calendar's current value; the time pickers use 24-hour mode
			// to match HH:mm.
			new DatePickerDialog(this, fechaentrada,
					Calendarentrada.get(Calendar.YEAR),
					Calendarentrada.get(Calendar.MONTH),
					Calendarentrada.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.imageButton_modificarregistro_horaingreso:
			new TimePickerDialog(this, horaentradatrabajo,
			Calendarentrada.get(Calendar.HOUR_OF_DAY),
			Calendarentrada.get(Calendar.MINUTE), true).show();
			break;
		case R.id.imageButton_modificarregistro_fechaegreso:
			new DatePickerDialog(this, fechasalida,
			Calendarsalida.get(Calendar.YEAR),
			Calendarsalida.get(Calendar.MONTH),
			Calendarsalida.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.imageButton_modificarregistro_horasalida:
			new TimePickerDialog(this, horasalidatrabajo,
			Calendarsalida.get(Calendar.HOUR_OF_DAY),
			Calendarsalida.get(Calendar.MINUTE), true).show();
			break;
		case R.id.bton_modificarregistro_calculohoras:
			// A throwaway Registro is built from the visible texts with an empty observation, only
			// to obtain its worked minutes; nothing is stored here.
			registro = new Registro(fechaingreso.getText().toString(), horaingreso.getText().toString(), fechaegreso.getText().toString(), horasalida.getText().toString(), "");
			txtcalculo.setText(CalculoHorasTrabajadas.formatoTextoHoras(registro.getMinutosTrabajados()));
			break;
		case R.id.bton_modificarregistro_observaciones:
			if (isobservavisible){
				observaciones.setVisibility(LinearLayout.VISIBLE);
				isobservavisible=false;
			}
			else {
				observaciones.setVisibility(LinearLayout.GONE);
				isobservavisible=true;
			}
			break;
		case R.id.bton_modificarregistro_cancelar:
			// Closes without saving, so the stored record is left as it was.
			finish();
			break;
		case R.id.bton_modificarregistro_guardar:
			// The record to store comes from the displayed texts, so picker choices reach it only
			// through the text fields they updated.
			registro = new Registro(fechaingreso.getText().toString(), horaingreso.getText().toString(), fechaegreso.getText().toString(), horasalida.getText().toString(), "");
			// The new object takes the operation id of the record being edited before it is passed
			// to actualizarRegistro.
			registro.setIdOperacion(regmodif.getIdOperacion());
			// Saving goes ahead only when the difference between entry and exit is greater than
			// zero. A zero or negative result, for example an exit set earlier than the entry,
			// leads to the warning dialog.
			if (CalculoHorasTrabajadas.getDiferencia(registro.getFechaIngreso(), registro.getHoraIngreso(), registro.getFechaEgreso(),registro.getHoraEgreso())>0){
				// The observation is set only now because the constructor above received an empty
				// one.
				registro.setObservacion(observaciones.getText().toString());
				RegistroDAO registroDAO = RegistroDAOFactory.getInstance();
				try {
					registroDAO.actualizarRegistro(registro);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Error al Grabar el Registro", Toast.LENGTH_LONG).show();
					// After a failure the error is shown and break leaves the switch, so
					// MainActivity is not started and the edited values stay on screen.
					break;
				}
				// Reached only after a successful update; this activity is not finished here, so
				// it stays on the back stack.
				Intent intento = new Intent(this, MainActivity.class);
				startActivity(intento);
			}
			else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(getResources().getString(R.string.alert_modificarregistro_titulo));
                alertDialog.setMessage(getResources().getString(R.string.alert_modificarregistro_cuerpo));
                alertDialog.setIcon(android.R.drawable.ic_delete);
                // The only button has an empty handler, so pressing it just closes the dialog and
                // the user can correct the times.
                alertDialog.setPositiveButton(getResources().getString(R.string.dialog_si), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
                });
                alertDialog.show();
			}			
			break;
		}
	}	
	
}
