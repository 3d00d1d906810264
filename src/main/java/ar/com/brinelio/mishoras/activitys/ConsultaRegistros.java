package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.utiles.OrdendelRegistro;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Activity principal para configurar parametros de la consulta de los registro de nuestro trabajo
 * @goal visualizar opciones para consultas y realizar dicha operacion si se llega a confirmar la misma 
 * @see android.app.Activity
 */
public class ConsultaRegistros extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{

	/**TextView que indicara el formato de la fecha de inicio*/
	private TextView fechainicial;
	/**TextView que indicara el formato de la fecha de final*/
	private TextView fechafinal;
	
	private Calendar Calendarfechainicio;
	private Calendar Calendarfechafinal;
	private SimpleDateFormat sdf;
	private String formatofecha="dd/MM/yyyy";
	
	private RadioGroup rg;
	private LinearLayout lytconsultaregistros;
	/**
	 * Mode flag read by onClick. It is true for a date range and false for a single date, and is
	 * kept in step by onCheckedChanged.
	 */
	private Boolean isRango;
	private Button botonconsultar;
	private Button botoncancelar;
	private ImageButton botonfechainicio;
	private ImageButton botonfechafinal;
	
	
	  /**
	   * Metodo que realiza todos los pasos para generar el activity principal consulta de las veces que se ingreso al trabajo
	   * 
	   * @param Bundle savedInstanceState - saved instance state
	   * @return void 
	   * 
	   */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consulta_registros);
		
		lytconsultaregistros=(LinearLayout)findViewById(R.id.consultaregistros_layout);
		botonconsultar	=(Button)findViewById(R.id.bton_consultaregistros_consultar);
		botoncancelar	=(Button)findViewById(R.id.bton_consultaregistros_cancelar);
		rg	=(RadioGroup)findViewById(R.id.Rgrp_grupofechas);
		
	
		botonfechainicio=(ImageButton)findViewById(R.id.imageButton_consultaregistros_fechainicial);
		botonfechafinal =(ImageButton)findViewById(R.id.imageButton_consultaregistros_fechafinal);

		fechainicial=(TextView)findViewById(R.id.txt_consultaregistros_fechainicial);
		fechafinal	=(TextView)findViewById(R.id.txt_consultaregistros_fechafinal);
		
		botonconsultar.setOnClickListener(this);
		botoncancelar.setOnClickListener(this);
		botonfechainicio.setOnClickListener(this);
		botonfechafinal.setOnClickListener(this);
		
		rg.clearCheck();
		// The radio is checked before the listener is attached, so this check does not fire
		// onCheckedChanged. That is why isRango and the row visibility are not set through it
		// here.
		rg.check(R.id.radio1_unafecha);
		rg.setOnCheckedChangeListener(this);
		
		// Both dates start as today, so a query made without picking a date uses today.
		Calendarfechainicio		=Calendar.getInstance();
		Calendarfechafinal		=Calendar.getInstance();
		
		sdf=new SimpleDateFormat(formatofecha);
		fechainicial.setText(sdf.format(Calendarfechainicio.getTime()));
		fechafinal	.setText(sdf.format(Calendarfechafinal.getTime()));
		
		// Matches the single-date radio checked above.
		isRango=false;

		
	}
	
	  /**
	   * Metodo que realiza la normalizaion de la seleccion rango o fecha unica
	   * se incrusto para mostrar o no la linea de la fecha final de consulta
	   * ademas se cambia el valor de isrango seg&uacute;n se haya seleccionado una fecha o un rango 
	   * 
	   * @param RadioGroup group - el radio group este caso son los dos check button formando uno solon
	   * @param int checkedId - el id del elemento activo de los dos posibles
	   * @return void 
	   */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 // The two ids are exclusive. The final-date row is shown only in range mode.
		 if (checkedId==R.id.radio2_rangofechas){
				lytconsultaregistros.setVisibility(View.VISIBLE);
				isRango=true;
				}
		if (checkedId==R.id.radio1_unafecha){
				lytconsultaregistros.setVisibility(View.GONE);
				isRango=false;
				}
	
	};
	
	/**
	  * Metodo que gener un DatePickerDialog cuyo listener sera el mismo para
	  *OnDateSetListener fechaconsultafinal 
	  *OnDateSetListener fechaconsultainicial
	  *DatePickerDialog.OnDateSetListener es el callBack que se ejecuta al resultar true en una selccion  
	  *Cada listener realiza las acciones sobre su boton correspondiente
	  *
	  * @param int year - year select by DatePickerDialog
	  * @param int monthOfYear - month of year select by DatePickerDialog
	  * @param int dayOfMonth - date select by DatePickerDialog
	  * @return void 
	  */
	DatePickerDialog.OnDateSetListener fechaconsultainicial=new DatePickerDialog.OnDateSetListener() {

		  public void onDateSet(DatePicker view, int year, int monthOfYear,
			    int dayOfMonth) {
	
			// monthOfYear arrives zero-based from the picker, which matches Calendar.MONTH, so no
			// adjustment is needed.
			Calendarfechainicio.set(Calendar.YEAR, year);
			Calendarfechainicio.set(Calendar.MONTH, monthOfYear);
			Calendarfechainicio.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			
			sdf=new SimpleDateFormat(formatofecha);
			fechainicial.setText(sdf.format(Calendarfechainicio.getTime()));
		  }
		};
		
		DatePickerDialog.OnDateSetListener fechaconsultafinal=new DatePickerDialog.OnDateSetListener() {

			  public void onDateSet(DatePicker view, int year, int monthOfYear,
				    int dayOfMonth) {
		
				Calendarfechafinal.set(Calendar.YEAR, year);
				Calendarfechafinal.set(Calendar.MONTH, monthOfYear);
				Calendarfechafinal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				
				// Reuses the formatter built in onCreate, which has the same dd/MM/yyyy pattern.
				fechafinal.setText(sdf.format(Calendarfechafinal.getTime()));
			  }
			};
		
		
		  /**
		   * Metodo que realiza o llama a todos los metodos del menu principal
		   * Presentacion de original calendar o la fechad eunidad si es que no hay seleccion
		   * 
		   * @param View v - el boton que llama o ejecuta el metodo
		   * @return void 
		   */ 
		public void onClick(View v) {
			 switch (v.getId()) {
			 
			 case  R.id.imageButton_consultaregistros_fechainicial:
				 
				 // The picker opens on the date last chosen for this bound.
				 new DatePickerDialog(ConsultaRegistros.this, 
							fechaconsultainicial,
							Calendarfechainicio.get(Calendar.YEAR), 
							Calendarfechainicio.get(Calendar.MONTH),
							Calendarfechainicio.get(Calendar.DAY_OF_MONTH)).show();

					
				 break;

			 case R.id.imageButton_consultaregistros_fechafinal:
					new DatePickerDialog(ConsultaRegistros.this, 
							fechaconsultafinal,
							Calendarfechafinal.get(Calendar.YEAR), 
							Calendarfechafinal.get(Calendar.MONTH),
							Calendarfechafinal.get(Calendar.DAY_OF_MONTH)).show();

					break;

				case R.id.bton_consultaregistros_cancelar:
					 finish();
					break;
	
				case R.id.bton_consultaregistros_consultar:
					
					if (isRango){
						// The bounds are compared as the integers returned by fechaAEntero. Equal
						// dates are accepted because the test is >=.
						int fini=OrdendelRegistro.fechaAEntero(fechainicial.getText().toString());
						int ffin=OrdendelRegistro.fechaAEntero(fechafinal.getText().toString());
						if  (ffin>=fini){
							Intent i=new Intent(ConsultaRegistros.this,Registros.class);
							i.putExtra("fechainicial",fechainicial.getText().toString());
							i.putExtra("fechafinal",fechafinal.getText().toString());
							startActivity(i);
							// In range mode the screen closes only for a valid range; otherwise it
							// stays open so the dates can be corrected.
							finish();
						} 
						else {
							Toast.makeText(getApplicationContext(), "Error al Ingresar Fechas ", Toast.LENGTH_SHORT).show();
						}
					}
					else{
						// Single-date mode sends the start date as both bounds. This screen stays
						// open afterwards.
						Intent i=new Intent(ConsultaRegistros.this,Registros.class);
						i.putExtra("fechainicial",fechainicial.getText().toString());
						i.putExtra("fechafinal",fechainicial.getText().toString());
						startActivity(i);
					}

	
					break;
	
	
				default:
					break;
				}
		
	};

}
