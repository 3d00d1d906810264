package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.database.DataBaseHelperFactory;

import java.io.File;
import java.util.List;

/**
 * Activity principal para iniciar con el menu de opciones de la aplicacion a la consulta de registro de nuestro trabajo
 * 
 * @see android.app.Activity
 */
public class MainActivity extends Activity implements View.OnClickListener {


	/** ImageButton para ver el log del trabajo */
	private ImageButton botonregistros;
	/** ImageButton para ingresar para crear un pdf con el registro del trabajo que se desee */
	private ImageButton botoncrearpdf;
	/** ImageButton para figurar el ingreso y la salida del ingreso a nuestro trabajo*/
	private ImageButton botonregistrorapido;
	/** ImageButton para ver el resumen del trabajo en mes, dia y total */
	private ImageButton botonestadisticas;
	/** ImageButton  para ingresar a twitter para publicar en la maracte*/
	private ImageButton botontwitter;
	/** ImageButton  para ingresar a facebook para publicar en la maracte*/
	private ImageButton botonfacebook;
	private ImageButton botoncompartir;

	/**
	 * Metodo que realiza todos los pasos para generar el activity principal
	 * 
	 * @param Bundle savedInstanceState - saved instance state
	 * @return void
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		botonregistros=(ImageButton)findViewById(R.id.btonRegistros);
		botonregistrorapido=(ImageButton)findViewById(R.id.btonRegistroIngreso);
		botonestadisticas=(ImageButton)findViewById(R.id.btonResumen);
		botoncrearpdf=(ImageButton)findViewById(R.id.btonConfiguracion);
		botonfacebook =(ImageButton)findViewById(R.id.bton_main_facebook);
		botontwitter=(ImageButton)findViewById(R.id.bton_main_twitter);
		botoncompartir=(ImageButton)findViewById(R.id.bton_main_compartir);

		botonfacebook.setOnClickListener(this);
		botontwitter.setOnClickListener(this);
		botoncompartir.setOnClickListener(this);
		botonestadisticas.setOnClickListener(this);
		botonregistrorapido.setOnClickListener(this);
		botoncrearpdf.setOnClickListener(this);
		botonregistros.setOnClickListener(this);


		// The parent folder is created first because mkdir creates only one level.
		File directorioP = new File(Environment.getExternalStorageDirectory()+"/mishoras");
		if(!directorioP.exists()) directorioP.mkdir();

		File directPdf = new File(Environment.getExternalStorageDirectory()+"/mishoras/pdf");
		if(!directPdf.exists()) directPdf.mkdir();
		
		// Runs on every creation of this screen, before the user can open any screen reached from
		// here.
		DataBaseHelperFactory.create(MainActivity.this, "mishoras");

	
	}

	/**
	 * Metodo que realiza o llama a todos los metodos del menu principal
	 * 
	 * @param View v - el boton que llama o ejecuta el metodo
	 * @return void 
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		// btonConfiguracion opens the PDF screen, not a settings screen.
		case R.id.btonConfiguracion:
			Intent intento1=new Intent(MainActivity.this,CrearPdf.class);
			startActivity(intento1);

			break;

		case R.id.btonRegistros:
			Intent intento2=new Intent(MainActivity.this, ConsultaRegistros.class);
			startActivity(intento2);
			break;

		case R.id.btonResumen:
			Intent intento3=new Intent(MainActivity.this, Resumen.class);
			startActivity(intento3);
			break;

		case R.id.btonRegistroIngreso:
			Intent intento4=new Intent(MainActivity.this, RegistroIngreso.class);
			startActivity(intento4);
			break;

		case R.id.bton_main_facebook:
			Intent intento5=new Intent(MainActivity.this, WebViewfacebook.class);
			startActivity(intento5);
			break;

		case R.id.bton_main_twitter:
			try {
				  // This intent is only used to list apps that accept a text/plain send. The text
				  // actually sent is the one built in intent2.
				  Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Mi TwitterMis horas de trabajo");
			        intent.setType("text/plain");
				List<ResolveInfo> activityList = getPackageManager().queryIntentActivities(intent, 0);
				for (int i = 0, len = activityList .size(); i < len; i++) {
					ResolveInfo app = activityList.get(i);
					// An exact activity class name is matched. If no app matches, the loop ends
					// with no message and nothing is sent.
					if ("com.twitter.android.PostActivity".equals(app.activityInfo.name)) {

						// Make Intent
						ActivityInfo activity = app.activityInfo;
						ComponentName name = new ComponentName(
								activity.applicationInfo.packageName,
								activity.name);
						Intent intent2 = new Intent(android.content.Intent.ACTION_SEND);
						intent2.addCategory(Intent.CATEGORY_LAUNCHER);
						// NEW_TASK with RESET_TASK_IF_NEEDED opens the target in its own task.
						intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						// The explicit component skips the app chooser.
						intent2.setComponent(name);
						intent2.putExtra(
								android.content.Intent.EXTRA_TEXT,
								getResources()
								.getString(
										R.string.txt_main_mensaje_twiter) +
										" , https://play.google.com/store/apps/details?id=ar.com.brinelio.mishoras&hl=es");
						startActivity(intent2);
						// This break leaves only the for loop. The switch is left by the break
						// after the try.
						break;
					}
				}
			} catch (ActivityNotFoundException e) {
				Log.i("Twitter intent", "No  Twitter Instalado", e);
				Toast.makeText(getApplicationContext(),
						"No tiene instalado Twitter",
						Toast.LENGTH_SHORT).show();
				finish();
			}
			break;

		case R.id.bton_main_compartir:

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(
					Intent.EXTRA_SUBJECT,
					getResources().getString(
							R.string.txt_main_mensaje_tituloCompartir));
			sendIntent.putExtra(
					Intent.EXTRA_TEXT,
					getResources().getString(
							R.string.txt_main_mensaje_cuerpoCompartir) +
							"  https://play.google.com/store/apps/details?id=ar.com.brinelio.mishoras&hl=es");
			// The chooser lets the user pick any app that accepts plain text. Its title comes from
			// a string resource.
			startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.txt_main_chooser)));

			break;


		default:
			break;
		}

	};


	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu visible.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.config:
			Intent intento=new Intent(MainActivity.this,Configuracion.class);
			startActivity(intento);
			break;

		default:
			break;
		}
		// True is returned for every item, including unknown ones, so all selections count as
		// handled here.
		return true;
	}


}
