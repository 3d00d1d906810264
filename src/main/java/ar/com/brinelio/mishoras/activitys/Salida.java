package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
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

import ar.com.brinelio.mishoras.DAOs.RegistroDAO;
import ar.com.brinelio.mishoras.DAOs.RegistroPendienteDAO;
import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.database.RegistroDAOFactory;
import ar.com.brinelio.mishoras.database.RegistroPendienteDAOFactory;
import ar.com.brinelio.mishoras.entidades.Registro;
import ar.com.brinelio.mishoras.entidades.RegistroPendiente;
import ar.com.brinelio.mishoras.utiles.CalculoHorasTrabajadas;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Screen for closing a pending registro. Entry date and time come from regpend, and the exit date
 * and time start at the current moment. From here the user can save a final Registro, delete the
 * pending one, or go back to MainActivity.
 */
public class Salida extends Activity implements View.OnClickListener{

	//Variables Locales de la clase;
	public static RegistroPendiente regpend = null;
	
	/**
	 * Holds the chosen exit date and time. Both picker listeners write into it, and the pickers
	 * open on its current values.
	 */
	private Calendar Calendarsalida;
	private Button botonborrar;
	private Button botoncalculohoras;
	private ImageButton botonfechasalida;
	private ImageButton botonhorasalida;
	private Button botoncancelar;
	private Button botonsalirtrabajo;
	private SimpleDateFormat sdf,sdh;
	private String formatofecha= "dd/MM/yyyy";
	private String formatohora="HH:mm";
	private TextView fechaegreso;
	private TextView horaegreso;
	private TextView fechaingreso;
	private TextView horaingreso;
	private TextView minutosrealizados;
	private NotificationManager mn;
	private Registro registro;
	private RegistroPendiente registropendiente;
	private RegistroPendienteDAO registroPendienteDAO;
	/**
	 * cancel(ID) only removes a notification that was posted under this same id.
	 */
	static final private int ID=11;
	private Button botonobservaciones;
	/**
	 * True means the next press of botonobservaciones shows txtobservaciones. False means the next
	 * press hides it.
	 */
	private boolean isobservvisible = true;
	private TextView txtobservaciones;
	private EditText observaciones;
	private LinearLayout lytcalculohoras;
	//Fin de Variables Locales
	
	//Metodos Publicos
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salida);
		
		//capturo el layout del calculo de horas
		lytcalculohoras=(LinearLayout) findViewById(R.id.linearlayout_salida_horasrealizadas);
		
		//capturo los botones
		botonborrar=(Button) findViewById(R.id.bton_salida_borrar);
		botonfechasalida=(ImageButton) findViewById(R.id.imageButton_salida_fechaegreso);
		botonhorasalida=(ImageButton) findViewById(R.id.imageButton_salida_horasalida);
		botoncancelar=(Button) findViewById(R.id.bton_salida_cancelar);
		botonsalirtrabajo=(Button) findViewById(R.id.bton_salida_salirtrabajo);
		botoncalculohoras=(Button) findViewById(R.id.bton_salida_calculohoras);
		botonobservaciones=(Button) findViewById(R.id.bton_salida_observaciones);
		
		
		//Fin captura botones;
		
		//captura TextViews
		fechaingreso=(TextView) findViewById(R.id.txt_salida_fechaingreso);
		horaingreso=(TextView) findViewById(R.id.txt_salida_horaingreso);
		txtobservaciones=(TextView) findViewById(R.id.txt_salida_observaciones);
		minutosrealizados=(TextView) findViewById(R.id.txt_salida_minutosrealizados);
		fechaegreso=(TextView) findViewById(R.id.txt_salida_fechaegreso);
		horaegreso=(TextView) findViewById(R.id.txt_salida_horasalida);
		
		//Fin de textview 
		
		//SETIEO DE LISTENER
		botonborrar.setOnClickListener(this);
		botoncancelar.setOnClickListener(this);
		botonsalirtrabajo.setOnClickListener(this);
		botoncalculohoras.setOnClickListener(this);
		botonobservaciones.setOnClickListener(this);
		botonfechasalida.setOnClickListener(this);
		botonhorasalida.setOnClickListener(this);
		//Fin de setieo de listener
		
		//me creo en formato de la fecha
		Calendarsalida = Calendar.getInstance();
		sdf =  new SimpleDateFormat(formatofecha);
		sdh= new SimpleDateFormat(formatohora);
		//fin formato de fecha
		
		//Tomo el registro pendiente seleccionado
		registropendiente=regpend;
		
		//Seteo de campos;
		fechaegreso.setText(sdf.format(Calendarsalida.getTime()));
		// Until a picker is used, the exit fields show the date and time the screen opened.
		horaegreso.setText(sdh.format(Calendarsalida.getTime()));
		// registropendiente is taken from the static regpend, so regpend must be set before this
		// activity starts. A null value fails here.
		fechaingreso.setText(registropendiente.getFechaIngreso());
		horaingreso.setText(registropendiente.getHoraIngreso());
		//Fin de seteo de campos
		
		
		//Capturo la notificacion
		mn=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		
		// getSystemService can return null, so cancel is only called when a manager was obtained.
		if (mn != null)
		{
		  // Cancel the persistent notification.
		  mn.cancel(ID);
		}
	}
	
	

	//Metodo utilizado para los clicks de este activity 
	@Override
	public void onClick(View v) {
		// Every button and image button set up in onCreate reaches this switch. Unknown ids fall
		// to the default branch and do nothing.
		switch (v.getId())
        {
        case R.id.bton_salida_cancelar:
        	//Vuelve al Acitivity Principal 
        	Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent1);
         break;
        
        case R.id.bton_salida_borrar:
        	//Alerta para confirmar el borrado
            AlertDialog.Builder alertDialogsalida = new AlertDialog.Builder(this);
             
            // Seteamos el titulo, el mensaje y el icono
            alertDialogsalida.setTitle(getResources().getString(R.string.dialog_registrodetalle_confirmaborrar_titulo));
            alertDialogsalida.setMessage((getResources().getString(R.string.dialog_registrodetalle_confirmaborrar_cuerpo)));
            
            alertDialogsalida.setIcon(android.R.drawable.ic_delete);
             
            //Indicamos la acción que se produce si la persona elige el botón SI
            alertDialogsalida.setPositiveButton(getResources().getString(R.string.dialog_si), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	//Elimina el registro de la base de datos y vuelve al menu principal
                	RegistroPendienteDAO registropendieteDAO = RegistroPendienteDAOFactory.getInstance();
                	try {
                			// Any exception here is only printed. MainActivity is still started,
                			// even if the pending registro was not deleted.
                			registropendieteDAO.borrarRegistro(registropendiente.getIdregistroPendiente());
					} catch (Exception e){		e.printStackTrace();
							}
                	
                	Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
                    
                	startActivity(intent1);
                	}
            });
             
            //Indicamos la acción que se produce si la persona elige el botón NO
            alertDialogsalida.setNegativeButton(getResources().getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	//Cerramos el dialogo
                    dialog.cancel();
                }
            });
             
            //Mostramos la venta
            alertDialogsalida.show();
        break;
        
        case R.id.bton_salida_salirtrabajo:
        				//Completar y guardar las horas en la base de datos final
        				//Volver al menu principal
        		registro=new Registro(registropendiente.getFechaIngreso(), registropendiente.getHoraIngreso(), fechaegreso.getText().toString(), horaegreso.getText().toString(), txtobservaciones.getText().toString());
        		
        		// The registro is only saved when the difference is greater than zero, which means
        		// the exit is strictly after the entry. Zero or a negative difference shows the
        		// error dialog instead. All four values are read from the text fields, in the
        		// dd/MM/yyyy and HH:mm formats.
        		if((CalculoHorasTrabajadas.getDiferencia(registro.getFechaIngreso(), registro.getHoraIngreso(), registro.getFechaEgreso(), registro.getHoraEgreso()))>0){
        	        AlertDialog.Builder alertDialogguardar = new AlertDialog.Builder(this);
        	         
        	        // Seteamos el titulo, el mensaje y el icono
        	        alertDialogguardar.setTitle(getResources().getString(R.string.dialog_salida_titulo_guardarregistro));
        	        // The message shows the exit time and the worked minutes formatted by
        	        // formatoTextoHoras, for example for a 9:00 to 17:30 span.
        	        alertDialogguardar.setMessage(getResources().getString(R.string.dialog_salida_cuerpo_guardarregistro1)+" "+" "+registro.getHoraEgreso()+"\n"+getResources().getString(R.string.dialog_salida_cuerpo_guardarregistro2)+" "+" "+CalculoHorasTrabajadas.formatoTextoHoras(registro.getMinutosTrabajados()));
        	        
        	        alertDialogguardar.setIcon(android.R.drawable.ic_dialog_info);
        	         
        	        //Indicamos la acción que se produce si la persona elige el botón SI
        	        alertDialogguardar.setPositiveButton(getResources().getString(R.string.dialog_si), new DialogInterface.OnClickListener() {
        	            public void onClick(DialogInterface dialog, int which) {
        	            	RegistroDAO registroDAO = RegistroDAOFactory.getInstance();
        	            	registroPendienteDAO = RegistroPendienteDAOFactory.getInstance();
        	            	
        	            	 // The pending registro is deleted only after grabar returns. If
        	            	 // grabar throws, the pending registro stays. If borrarRegistro
        	            	 // throws, both records remain. In every case MainActivity is started
        	            	 // afterwards.
        	            	 try {
									//Metodo persist
        	            		 	registroDAO.grabar(registro);
        	            		 	//Elimino el registro Pendiente de la Base de Datos y lo vuelvo al main!
        	            		 	registroPendienteDAO.borrarRegistro(registropendiente.getIdregistroPendiente());
									
								} catch (Exception e) {
									e.printStackTrace();
								}
        	            	 //vuelvo al main
        	             	  Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
        	            	  startActivity(intent1);
        	            }
        	        });
        	         
        	        //Indicamos la acción que se produce si la persona elige el botón NO
        	        alertDialogguardar.setNegativeButton(getResources().getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
        	            public void onClick(DialogInterface dialog, int which) {
        	            	//Cerramos el dialogo
        	                dialog.cancel();
        	            }
        	        });
        	         
        	        //Mostramos la alerta
        	        alertDialogguardar.show();
        		}else{
        			//error, la fecha de ingreso es mayor a la de egreso
        			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        	         
        	        // Seteamos el titulo, el mensaje y el icono
        	        alertDialog.setTitle(getResources().getString(R.string.alert_modificarregistro_titulo));
        	        alertDialog.setMessage((getResources().getString(R.string.alert_modificarregistro_cuerpo)));
        	         
        	        alertDialog.setIcon(android.R.drawable.ic_delete);
        	         
        	        //Indicamos la acción que se produce si la persona elige el botón SI
        	        alertDialog.setPositiveButton(getResources().getString(R.string.dialog_si), new DialogInterface.OnClickListener() {
        	            public void onClick(DialogInterface dialog, int which) {
        	            	//nada solo se cierra la alerta
        	                }
        	        });
        	         
        	        alertDialog.show();
        			
        		}
        		
        break;
        
        case R.id.imageButton_salida_fechaegreso:
         // Calendar.MONTH and the DatePickerDialog month are both 0-based, so the value is passed
         // through unchanged.
         new DatePickerDialog(this,fechasalida,Calendarsalida.get(Calendar.YEAR),Calendarsalida.get(Calendar.MONTH),Calendarsalida.get(Calendar.DAY_OF_MONTH)).show();
        break;
        
        case R.id.imageButton_salida_horasalida:
        	// The last argument true selects the 24-hour view, matching the HH:mm format shown in
        	// horaegreso.
        	new TimePickerDialog(this, horasalidatrabajo, Calendarsalida.get(Calendar.HOUR_OF_DAY), Calendarsalida.get(Calendar.MINUTE), true).show();
        break;
        
        case R.id.bton_salida_calculohoras:
        	//muestro el lyt de calculo de horas
        	lytcalculohoras.setVisibility(View.VISIBLE);
        	//creo el Registro con la informacion para mostrar
        	registro = new Registro(fechaingreso.getText().toString(), horaingreso.getText().toString(), fechaegreso.getText().toString(), horaegreso.getText().toString(),"");
        	//calculo los minutos y lo muestro en el text view
        	minutosrealizados.setText(CalculoHorasTrabajadas.formatoTextoHoras(registro.getMinutosTrabajados()));
        break;
        
        case R.id.bton_salida_observaciones:
        	// Only the visibility of the observations changes; their text is kept.
        	if(isobservvisible){
        		txtobservaciones.setVisibility(View.VISIBLE);
        		isobservvisible=false;	
        	}else{
        		txtobservaciones.setVisibility(View.GONE);
        		isobservvisible=true;
        	}
        	
        break;
        default:
        break;
        }
		
	}
	//Fin del metodo para los clicks del activity;
	
	//Listener para botones de seteo de fecha y hora;
	DatePickerDialog.OnDateSetListener fechasalida =new DatePickerDialog.OnDateSetListener() {
			
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					 // Only year, month and day are replaced, so the hour and minute already
					 // chosen stay in Calendarsalida.
					 Calendarsalida.set(Calendar.YEAR,year);
				        Calendarsalida.set(Calendar.MONTH,monthOfYear);
				        Calendarsalida.set(Calendar.DAY_OF_MONTH,dayOfMonth);
				        sdh= new SimpleDateFormat(formatofecha);
						fechaegreso.setText(sdf.format(Calendarsalida.getTime()));
					
				}
			};
			
	TimePickerDialog.OnTimeSetListener horasalidatrabajo = new TimePickerDialog.OnTimeSetListener() {		
					
					public void onTimeSet(TimePicker view, int hourOfDay,int minute) { 
						// Only hour and minute change; the date set by the date picker is kept.
						Calendarsalida.set(Calendar.HOUR_OF_DAY, hourOfDay);
						Calendarsalida.set(Calendar.MINUTE, minute);
						sdh=new SimpleDateFormat(formatohora);
						horaegreso.setText(sdh.format(Calendarsalida.getTime()));
					}
					
			  };

}
