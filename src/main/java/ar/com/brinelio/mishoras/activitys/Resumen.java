/*
 * Shows work-time statistics for one year: monthly totals and per-record averages in text views,
 * plus two bar charts. The year starts as the current one and can be changed through a
 * number-picker dialog, which only stores it in anio and on the button. Each of the three action
 * buttons first calls cargardatos, which builds a fresh EstadisticasMeses for anio and fills the
 * text views. The chart methods then read the same estadis field, so they rely on that call coming
 * first. Each chart opens as a separate activity through the AChartEngine bar chart intent.
 */
package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.entidades.EstadisticasMeses;
import ar.com.brinelio.mishoras.utiles.CalculoHorasTrabajadas;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class Resumen extends Activity{
	private Button buttonselectyear;
	private NumberPicker mynunberpickerselectyear;
	private AlertDialog alertdialog;	
	private Button botoncargardatos;
	private Button botongraficar;
	private Button botongrafpromedio;
	private TextView totalhoras,horasenero,horasfebrero,horasmarzo,horasabril,horasmayo,horasjunio,horasjulio,horasagosto,horasseptiembre,horasoctubre,horasnoviembre,horasdiciembre;
	private TextView promediototalhoras,promedioenero,promediofebrero,promediomarzo,promedioabril,promediomayo,promediojunio,promediojulio,promedioagosto,promedioseptiembre,promediooctubre,promedionoviembre,promediodiciembre;
	/**
	 * Year as text, passed to EstadisticasMeses.cargaArray by cargardatos; changing it alters no
	 * numbers until a load or chart button is pressed.
	 */
	private String anio;
	/**
	 * Replaced on every cargardatos call and null before the first one, so the chart methods must
	 * run after it.
	 */
	private EstadisticasMeses estadis;		
	/**
	 * Fourteen labels, one per chart slot: January sits at 1 and December at 12, while slots 0 and
	 * 13 are blank and hold zero bars.
	 */
	private String[] meses = {" ","Ene","Feb","Mar","Abr", "May", "Jun", "Jul", "Ago","Sep","Oct","Nov","Dic"," "};
	private Spinner spinner;
	/**
	 * Current year as a number; the picker starts from it each time the dialog opens, so the
	 * picker does not start from the last chosen year.
	 */
	private int fechaano;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumen);
		// The yyyy pattern yields only the year of the current date; that one text feeds the
		// button, anio and, parsed, fechaano.
		SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy");
		Date date = new Date();
		buttonselectyear = (Button)findViewById(R.id.btn_resumen_selectyear);				
		//cargo el boton con el año actual		
		fechaano = Integer.parseInt(dateFormat.format(date)); 				
		buttonselectyear.setText(dateFormat.format(date));		
		anio=dateFormat.format(date);
		
		botongrafpromedio = (Button)findViewById(R.id.btn_resumen_graficar_promedio);
		botoncargardatos = (Button)findViewById(R.id.btn_resumen_cargardatos);
		botongraficar = (Button)findViewById(R.id.btn_resumen_graficar);		

		//asocio los textview
		horasenero = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_enero);
		horasfebrero = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_febrero);
		horasmarzo = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_marzo);
		horasabril = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_abril);
		horasmayo = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_mayo);
		horasjunio = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_junio);
		horasjulio = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_julio);
		horasagosto = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_agosto);
		horasseptiembre = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_septiembre);
		horasoctubre = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_octubre);
		horasnoviembre = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_noviembre);
		horasdiciembre = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_diciembre);
		totalhoras = (TextView)findViewById(R.id.txt_resumen_cantidadhoras_totales);

		promedioenero = (TextView)findViewById(R.id.txt_resumen_promedio_enero);
		promediofebrero = (TextView)findViewById(R.id.txt_resumen_promedio_febrero);
		promediomarzo = (TextView)findViewById(R.id.txt_resumen_promedio_marzo);
		promedioabril = (TextView)findViewById(R.id.txt_resumen_promedio_abril);
		promediomayo = (TextView)findViewById(R.id.txt_resumen_promedio_mayo);
		promediojunio = (TextView)findViewById(R.id.txt_resumen_promedio_junio);
		promediojulio = (TextView)findViewById(R.id.txt_resumen_promedio_julio);
		promedioagosto = (TextView)findViewById(R.id.txt_resumen_promedio_agosto);
		promedioseptiembre = (TextView)findViewById(R.id.txt_resumen_promedio_septiembre);
		promediooctubre = (TextView)findViewById(R.id.txt_resumen_promedio_octubre);
		promedionoviembre = (TextView)findViewById(R.id.txt_resumen_promedio_noviembre);
		promediodiciembre = (TextView)findViewById(R.id.txt_resumen_promedio_diciembre);
		promediototalhoras = (TextView)findViewById(R.id.txt_resumen_promedio_totales);
		
		
		buttonselectyear.setOnClickListener(new View.OnClickListener() {                                            
			@Override      
			public void onClick(View v) {
				LayoutInflater factory = (LayoutInflater)getSystemService (LAYOUT_INFLATER_SERVICE);
				// The dialog layout is inflated again on each click, so the picker field always
				// refers to the picker in the dialog now shown.
				final View v1 = factory.inflate(R.layout.dialog_resumen_selectyear, null);                     
				mynunberpickerselectyear = (NumberPicker) v1.findViewById(R.id.npk_resumen_dialog_selectyear);                		

				// The picker runs from 2013 to 3099; with wrapping turned off below, scrolling
				// stops at these ends instead of jumping from one to the other.
				mynunberpickerselectyear.setMinValue(2013);
				mynunberpickerselectyear.setMaxValue(3099);

				mynunberpickerselectyear.setValue(fechaano);                    
				mynunberpickerselectyear.setWrapSelectorWheel(false);

				AlertDialog.Builder builder = new AlertDialog.Builder(Resumen.this);
				builder.setView(v1);
				builder.setTitle(getResources().getString(R.string.dialog_title_resumen_selectyear));
				builder.setPositiveButton("Ok", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){	                        	  
						// OK only records the year; the statistics on screen stay those of the
						// previous year until a load or chart button is pressed.
						final int anioelegido = mynunberpickerselectyear.getValue();                       	                        	             
						buttonselectyear.setText(Integer.toString(anioelegido));
						anio=Integer.toString(anioelegido);
					}
				});					
				builder.setNegativeButton(getResources().getString(R.string.dialog_btn_cancel),new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){	                        	  
						// Uses the alertdialog field, which create assigns below before the dialog
						// is shown and can be clicked.
						alertdialog.dismiss();
					}
				});

				alertdialog = builder.create();
				alertdialog.show();
			}
		});

		botoncargardatos.setOnClickListener(new View.OnClickListener() {                                            
			@Override      
			public void onClick(View v) {
				cargardatos();
			}
		});

		botongraficar.setOnClickListener(new View.OnClickListener() {                                            
			@Override      
			public void onClick(View v) {
				// Loads first, so estadis matches the selected year and is not null when the chart
				// reads it.
				cargardatos();						
				graficoBarratotalhoras();
			}
		});

		botongrafpromedio.setOnClickListener(new View.OnClickListener() {                                            
			@Override      
			public void onClick(View v) {
				cargardatos();
				graficoBarraPromedio();								
			}
		});

	}	

	/**
	 * Genera un grafico de barras mostrando la cantidad total de horas trabajadas en cada mes.
	 */
	private void graficoBarratotalhoras(){ 
		// Only the length of x is used: fourteen slots, matching meses and horas.
		int[] x = {0, 1, 2, 3, 4, 5, 6, 7, 8,9,10,11,12,13};				
		/*Horas trabajadas llevo en minutos, convierto a horas redondeando hacia abajo*/						
		int[] horas={0,estadis.getEnero()/60,estadis.getFebrero()/60,estadis.getMarzo()/60,estadis.getAbril()/60,
				estadis.getMayo()/60,estadis.getJunio()/60,estadis.getJulio()/60,estadis.getAgosto()/60,
				estadis.getSeptiembre()/60,estadis.getOctubre()/60,estadis.getNoviembre()/60,estadis.getDiciembre()/60,0};

		// Each slot i becomes the point (i, horas[i]); because the division by 60 truncates, a
		// month with 9,150 minutes plots as 152 and its remaining 30 minutes are dropped.
		XYSeries seriehoras = new XYSeries(getResources().getString(R.string.txt_resumen_grafico_ejey));
		for(int i=0;i<x.length;i++){
			seriehoras.add(i, horas[i]);    				
		}		
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(seriehoras);

		XYSeriesRenderer rendererhoras = new XYSeriesRenderer();
		rendererhoras.setColor(Color.rgb(18, 142, 196));
		rendererhoras.setFillPoints(true);
		rendererhoras.setLineWidth(2);
		// Each bar shows its whole-hour value as a label.
		rendererhoras.setDisplayChartValues(true);	
		rendererhoras.setChartValuesTextSize(12);
		rendererhoras.setChartValuesSpacing(10);

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		// setXLabels(0) turns off the automatic numeric x labels, so only the month text labels
		// added below appear.
		multiRenderer.setXLabels(0);
		multiRenderer.setChartTitle("Mis Horas de Trabajo");
		multiRenderer.setXTitle(anio);
		multiRenderer.setYTitle(getResources().getString(R.string.txt_resumen_grafico_titulo));		
		// Fixed range of 0 to 320 hours. Higher bars only show after using the zoom buttons.
		multiRenderer.setYAxisMax(320);
		multiRenderer.setYAxisMin(0);		
		multiRenderer.setApplyBackgroundColor(true);
		multiRenderer.setBackgroundColor(Color.rgb(0, 0, 0));
		multiRenderer.setBarSpacing(0.05);//espacio entre barras
		multiRenderer.setZoomButtonsVisible(true);

		// Labels each slot with the month abbreviation at the same index, so meses must be at
		// least as long as x.
		for(int i=0;i<x.length;i++){
			multiRenderer.addXTextLabel(i, meses[i]);
		}
		multiRenderer.addSeriesRenderer(rendererhoras);

		// The library returns an intent for its own chart activity; starting it leaves this screen
		// underneath.
		Intent intent = org.achartengine.ChartFactory.getBarChartIntent(getBaseContext(), dataset, multiRenderer, BarChart.Type.DEFAULT);
		startActivity(intent);    		

	}

	/**
	 * Genera un grafico de barras mostrando el promedio de horas trabajadas en cada mes.
	 */
	private void graficoBarraPromedio(){
		// As in the totals chart, x only sets the fourteen-slot length.
		int[] x = {0, 1, 2, 3, 4, 5, 6, 7, 8,9,10,11,12,13};		

		/*Promedio de horas trabajadas por mes: se dividen las horas del mes por la cantidad de registros de ese mes*/						
		int[] horas={0,estadis.getEnero()/estadis.getCantregenero(),
				estadis.getFebrero()/estadis.getCantregfebrero(),
				estadis.getMarzo()/estadis.getCantregmarzo(),
				estadis.getAbril()/estadis.getCantregabril(),
				estadis.getMayo()/estadis.getCantregmayo(),
				estadis.getJunio()/estadis.getCantregjunio(),
				estadis.getJulio()/estadis.getCantregjulio(),
				estadis.getAgosto()/estadis.getCantregagosto(),
				estadis.getSeptiembre()/estadis.getCantregseptiembre(),
				estadis.getOctubre()/estadis.getCantregoctubre(),
				estadis.getNoviembre()/estadis.getCantregnoviembre(),
				estadis.getDiciembre()/estadis.getCantregdiciembre(),0};
		/*Se hace nuevamente el cambio de promedios de horas mes a formato horas y minutos separados
		 * por medio de la clase CalculoHorasTrabajadas*/
		String[] horatxtgraf ={"",
				CalculoHorasTrabajadas.formatoTextoHoras(horas[1]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[2]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[3]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[4]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[5]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[6]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[7]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[8]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[9]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[10]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[11]),
				CalculoHorasTrabajadas.formatoTextoHoras(horas[12]),
				""};

		// Values here stay in minutes per record and are truncated: 9,000 minutes over 20 records
		// plots as 450, annotated with the text formatoTextoHoras gives for 450.
		XYSeries seriehoras = new XYSeries(getResources().getString(R.string.txt_resumen_grafico_ejey));
		for(int i=0;i<x.length;i++){
			seriehoras.add(i, horas[i]);
			// Unlike the totals chart, this renderer does not call setDisplayChartValues; instead
			// each bar gets an annotation carrying its formatted time, and the empty strings for
			// slots 0 and 13 add no visible text.
			seriehoras.addAnnotation(horatxtgraf[i], i,horas[i]);   				
		}		
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(seriehoras);

		XYSeriesRenderer rendererhoras = new XYSeriesRenderer();
		rendererhoras.setColor(Color.rgb(247, 146, 125));//color de las barras
		rendererhoras.setFillPoints(true);
		rendererhoras.setLineWidth(2);		
		rendererhoras.setChartValuesTextSize(12);		
		rendererhoras.setChartValuesSpacing(10);	

		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		multiRenderer.setXLabels(0);
		multiRenderer.setChartTitle("Mis Horas de Trabajo");
		multiRenderer.setXTitle(anio);
		multiRenderer.setYTitle(getResources().getString(R.string.txt_resumen_grafico_titulopromedio));		
		// The y axis is in minutes here, so 540 covers averages up to nine hours per record;
		// higher bars only show after zooming.
		multiRenderer.setYAxisMax(540);
		multiRenderer.setYAxisMin(0);		
		multiRenderer.setApplyBackgroundColor(true);
		multiRenderer.setBackgroundColor(Color.rgb(0, 0, 0));
		multiRenderer.setBarSpacing(0.05);//espacio entre barras
		multiRenderer.setZoomButtonsVisible(true);
		for(int i=0;i<x.length;i++){
			multiRenderer.addXTextLabel(i, meses[i]);
		}
		multiRenderer.addSeriesRenderer(rendererhoras);

		Intent intent = org.achartengine.ChartFactory.getBarChartIntent(getBaseContext(), dataset, multiRenderer, BarChart.Type.DEFAULT);
		startActivity(intent);    		
	}


	/**
	 * Metodo cargando los datos a los TextView, y seteando los datos a Array de estadistica de registros
	 */
	public void cargardatos(){

		/*Se le pasa a la clase EstadisticasMeses el texto sacado del boton
		lo demas lo hara la clase, simplemente cargar array con estadisticas en base al año que le pase.*/
		estadis = new EstadisticasMeses();
		// cargaArray gets the year string, and every total and record count read below comes from
		// this object, so the text views always match one year. The averages use integer division
		// of minutes by record count, so fractions of a minute are dropped.
		estadis.cargaArray(anio);
		//Cargas usando el metodo de la clase Calculo Horas Trabajadas para formatear el total de Horas
		horasenero.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getEnero())+" hs");
		horasfebrero.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getFebrero())+" hs");
		horasmarzo.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getMarzo())+" hs");
		horasabril.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getAbril())+" hs");
		horasmayo.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getMayo())+" hs");
		horasjunio.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getJunio())+" hs");
		horasjulio.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getJulio())+" hs");
		horasagosto.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getAgosto())+" hs");
		horasseptiembre.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getSeptiembre())+" hs");
		horasoctubre.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getOctubre())+" hs");
		horasnoviembre.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getNoviembre())+" hs");
		horasdiciembre.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getDiciembre())+" hs");
		totalhoras.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getTotalhoras())+" hs");

		//Carga proemdio de horas por mes - reutilizando de estadistics
		promedioenero.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getEnero()/estadis.getCantregenero())+" hs");
		promediofebrero.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getFebrero()/estadis.getCantregfebrero())+" hs");
		promediomarzo.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getMarzo()/estadis.getCantregmarzo())+" hs");
		promedioabril.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getAbril()/estadis.getCantregabril())+" hs");
		promediomayo.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getMayo()/estadis.getCantregmayo())+" hs");
		promediojunio.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getJunio()/estadis.getCantregjunio())+" hs");
		promediojulio.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getJulio()/estadis.getCantregjulio())+" hs");
		promedioagosto.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getAgosto()/estadis.getCantregagosto())+" hs");
		promedioseptiembre.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getSeptiembre()/estadis.getCantregseptiembre())+" hs");
		promediooctubre.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getOctubre()/estadis.getCantregoctubre())+" hs");
		promedionoviembre.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getNoviembre()/estadis.getCantregnoviembre())+" hs");
		promediodiciembre.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getDiciembre()/estadis.getCantregdiciembre())+" hs");
		// The yearly average divides the yearly total by the yearly record count rather than
		// averaging the twelve monthly figures: 600 minutes over 1 record plus 300 over 3 gives
		// 900/4 = 225, whereas the two monthly averages, 600 and 100, have a mean of 350.
		promediototalhoras.setText(CalculoHorasTrabajadas.formatoTextoHoras(estadis.getTotalhoras()/estadis.getCantregtotales())+" hs");		

	}
}
