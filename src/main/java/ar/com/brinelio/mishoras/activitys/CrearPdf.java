/*
 * Lets the user pick a start and end date, each shown as dd/MM/yyyy text, and turns the registros
 * in that range into a PDF. Each date button opens a DatePickerDialog seeded from its Calendar,
 * and the matching listener updates that Calendar and rewrites the text. On the create button,
 * onClick reads the two texts, checks their order with OrdendelRegistro.fechaAEntero and queries
 * the DAO from RegistroDAOFactory. It then wraps a drawable as an iText image and hands everything
 * to GeneratePDF. onCreate also makes the mishoras and mishoras/pdf folders on external storage.
 */
package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import ar.com.brinelio.mishoras.DAOs.RegistroDAO;
import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.database.RegistroDAOFactory;
import ar.com.brinelio.mishoras.entidades.Registro;
import ar.com.brinelio.mishoras.utiles.GeneratePDF;
import ar.com.brinelio.mishoras.utiles.OrdendelRegistro;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CrearPdf extends Activity  implements View.OnClickListener{
	
	private TextView fechainicial;
	private TextView fechafinal;
	
	private Calendar Calendarfechainicio;
	private Calendar Calendarfechafinal;
	private SimpleDateFormat sdf;
	private String formatofecha="dd/MM/yyyy";
	private ImageButton botonfechainicio;
	private ImageButton botonfechafinal;
	
	private Button botoncrearpdf;
	private Button botoncancelar;
	/**
	 * onCreate sets this to true and no method here changes it, so a create click always takes the
	 * range branch.
	 */
	private Boolean isRango;
	
	/**
	 * Starts empty. If the DAO query throws, the list keeps its prior contents and the PDF is
	 * still built from them.
	 */
	private ArrayList<Registro> listadoregistros=new ArrayList<Registro>();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crear_pdf);
		
		botoncrearpdf	=(Button)findViewById(R.id.bton_crearpdf_crearpdf);
		botoncancelar	=(Button)findViewById(R.id.bton_crearpdf_cancelar);
		
		botonfechainicio=(ImageButton)findViewById(R.id.imageButton_crearpdf_fechainicial);
		botonfechafinal =(ImageButton)findViewById(R.id.imageButton_crearpdf_fechafinal);

		fechainicial=(TextView)findViewById(R.id.txt_crearpdf_fechainicial);
		fechafinal	=(TextView)findViewById(R.id.txt_crearpdf_fechafinal);
		
		botoncrearpdf.setOnClickListener(this);
		botoncancelar.setOnClickListener(this);

		botonfechainicio.setOnClickListener(this);
		botonfechafinal.setOnClickListener(this);
		
		// The parent folder is made before mishoras/pdf because mkdir creates only the last path
		// level; both results are ignored.
		File directorioP = new File(Environment.getExternalStorageDirectory()+"/mishoras");
		if(!directorioP.exists()) directorioP.mkdir();

		File directPdf = new File(Environment.getExternalStorageDirectory()+"/mishoras/pdf");
		if(!directPdf.exists()) directPdf.mkdir();
		
		// Both Calendars start at the current time, so both texts show today and an immediate
		// create click gives a one-day range that passes the order check.
		Calendarfechainicio=Calendar.getInstance();
		Calendarfechafinal	=Calendar.getInstance();
		
		sdf=new SimpleDateFormat(formatofecha);
		fechainicial.setText(sdf.format(Calendarfechainicio.getTime()));
		fechafinal.setText(sdf.format(Calendarfechafinal.getTime()));
		isRango=true;
	}
	
	/**
	 * Copies the picked year, zero-based month and day into Calendarfechainicio, then rewrites the
	 * start text, which is what onClick reads for the query and the PDF.
	 */
	DatePickerDialog.OnDateSetListener fechaconsultainicial=new DatePickerDialog.OnDateSetListener() {

		  public void onDateSet(DatePicker view, int year, int monthOfYear,
			    int dayOfMonth) {
	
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
				
				fechafinal.setText(sdf.format(Calendarfechafinal.getTime()));
			  }
			};
		
			@Override
			public void onClick(View v) {
				 switch (v.getId()) {
				 
				 case  R.id.imageButton_crearpdf_fechainicial:
					 
					 // The dialog opens on the date the Calendar holds, so a second tap shows the
					 // last pick.
					 new DatePickerDialog(CrearPdf.this, 
								fechaconsultainicial,
								Calendarfechainicio.get(Calendar.YEAR), 
								Calendarfechainicio.get(Calendar.MONTH),
								Calendarfechainicio.get(Calendar.DAY_OF_MONTH)).show();

						
					 break;

				 case R.id.imageButton_crearpdf_fechafinal:
						new DatePickerDialog(CrearPdf.this, 
								fechaconsultafinal,
								Calendarfechafinal.get(Calendar.YEAR), 
								Calendarfechafinal.get(Calendar.MONTH),
								Calendarfechafinal.get(Calendar.DAY_OF_MONTH)).show();

						break;

					case R.id.bton_crearpdf_cancelar:
						 finish();
						break;
		
					case R.id.bton_crearpdf_crearpdf:
						
						if (isRango){
							// Both texts go through OrdendelRegistro.fechaAEntero and are compared
							// as ints; equal values pass, so start and end may be the same day.
							int fini=OrdendelRegistro.fechaAEntero(fechainicial.getText().toString());
							int ffin=OrdendelRegistro.fechaAEntero(fechafinal.getText().toString());
							// When the end date is before the start date, an error is shown and
							// no PDF is built, so the dates can be corrected.
							if  (ffin>=fini){
								RegistroDAO registroDAO =RegistroDAOFactory.getInstance();
								try {
									listadoregistros=registroDAO.registroFichadaEntreFecha(fechainicial.getText().toString(), fechafinal.getText().toString());
								} catch (Exception e) {
									e.printStackTrace();
								}
							} 
							else {
								Toast.makeText(getApplicationContext(), "Error al Ingresar Fechas ", Toast.LENGTH_SHORT).show();
								// This break leaves the switch, skipping the query, the image and
								// the PDF, and the activity stays open.
								break;
							}
							
							// The drawable is decoded and compressed to JPEG at quality 100 into
							// memory so iText can build its Image from the bytes.
							Bitmap bitmap =BitmapFactory.decodeResource(getResources(), R.drawable.imagenpdf);
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
							
							// If getInstance throws, imagen stays null and is still handed to
							// GeneratePDF.
							com.itextpdf.text.Image imagen=null;
							try {
								imagen=com.itextpdf.text.Image.getInstance(stream.toByteArray());
								imagen.setBackgroundColor(BaseColor.WHITE);
								imagen.scaleAbsolute(50f, 50f);
							} catch (BadElementException e) {
								e.printStackTrace();
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							
							GeneratePDF generarpdf=new GeneratePDF(listadoregistros, imagen , fechainicial.getText().toString(), fechafinal.getText().toString());
							try {
								generarpdf.crearpdf();
							} catch (Exception e) {
								e.printStackTrace();
								// On failure a toast is shown and the break skips finish, so the
								// dates can be changed and tried again.
								Toast.makeText(getApplicationContext(), "Error al Crear el Pdf", Toast.LENGTH_LONG).show();
								break;
							}
							// The screen closes once the PDF is written.
							finish();
						} 
						


		
		
						break;
		
		
					default:
						break;
					}
			
		};

}
