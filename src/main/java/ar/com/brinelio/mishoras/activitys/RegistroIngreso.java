/*
 * Acts as a menu for starting a work record. Three of its four image buttons open
 * RegistroCompleto, RegistroIngresoEntrada or RegistrosPendientes on top of this screen, and the
 * fourth closes it. onCreate also takes the current moment from Calendar and keeps it in fields as
 * day/month/year and 24-hour time strings.
 */
package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.entidades.RegistroPendiente;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RegistroIngreso extends Activity implements View.OnClickListener{
	private SimpleDateFormat sdf;
	private NotificationManager mn;
	private RegistroPendiente registropendiente;
	private Calendar Calendarentrada;
	private String fechaentrada,horaentrada;
	/**
	 * These are the same day/month/year and 24-hour patterns that RegistroIngresoEntrada uses, so
	 * text formatted here matches what that screen shows.
	 */
	private String formatofecha="dd/MM/yyyy";
	private String formatohora="HH:mm";
	/**
	 * This is the same value RegistroIngresoEntrada uses as its notification id.
	 */
	private static final int ID = 11;
	private SimpleDateFormat sdh;
		
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ingresoregistro);
	   // cargo los Botones y enlazo los eventos a los que reaccionara.
	   ImageButton botonregistropend=(ImageButton)findViewById(R.id.btoningresoregistro_registrospendientes);
	   ImageButton botoningresoahora=(ImageButton)findViewById(R.id.btoningresoregistro_ingresoahora);
	   ImageButton botoncancelar=(ImageButton)findViewById(R.id.btoningresoregistro_cancelar);
	   ImageButton botonregistrocompleto=(ImageButton)findViewById(R.id.btoningresoregistro_registrocompleto);
	   botoningresoahora.setOnClickListener(this);
	   botonregistropend.setOnClickListener(this);
	   botoncancelar.setOnClickListener(this);
	   botonregistrocompleto.setOnClickListener(this);
	   
	   Calendarentrada = Calendar.getInstance();
	   sdf = new SimpleDateFormat(formatofecha);
	   sdh = new SimpleDateFormat(formatohora);
	   fechaentrada=sdf.format(Calendarentrada.getTime());
	   horaentrada=sdh.format(Calendarentrada.getTime());
	
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.main, menu);
	return true;
	}
	
	// segun boton presionado abro otra opcion, otra activity.
	public void onClick(View v) {
		// Buttons are told apart by view id, and an id not listed falls to default and does
		// nothing.
		switch (v.getId()) {
		case R.id.btoningresoregistro_registrocompleto:
			// The screen is started without flags, so Back from the new screen returns here.
			Intent intento=new Intent(this, RegistroCompleto.class);
			startActivity(intento);
			break;
		case R.id.btoningresoregistro_ingresoahora:
			Intent intenta=new Intent(this, RegistroIngresoEntrada.class);
			startActivity(intenta);
			break;
		case R.id.btoningresoregistro_cancelar:
			// Finishing pops this screen and shows whatever started it.
			finish();
			break;
		case R.id.btoningresoregistro_registrospendientes:
			Intent intent=new Intent(this, RegistrosPendientes.class);
			startActivity(intent);
			break;
		default:
			break;
		} 
	}
}
