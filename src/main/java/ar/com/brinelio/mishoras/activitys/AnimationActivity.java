package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import ar.com.brinelio.mishoras.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity dedicada a realizar pequeña animacion de ingreso con duracion de 4.5 segundos 
 * @goal crear animacion cuando se comienza la aplicacion
 * 
 * @see android.app.Activity
 */
public class AnimationActivity extends Activity {

	private TextView texto;
	private ImageView image;
	
	/**
	 * Tiempo de espera de animacion
	 */
	private long splashDelay = 4500;

	/**
	 * Se cancela al destruir la pantalla, asi Back o una rotacion no abren MainActivity de mas.
	 */
	private Timer timer;

	/**
	 * Metodo que ejecuta toda la funcionalidad de la clase
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_animation);
		
		texto=(TextView) findViewById(R.id.txt_animacion);
		image=(ImageView) findViewById(R.id.image_animacion);

		configurarAnimacion();

		// The task runs on the Timer's own thread, not the UI thread, once splashDelay (4500 ms)
		// has passed.
		TimerTask task = new TimerTask(){
			@Override
			public void run(){
				//Launch the app here
				Intent mainIntent = new Intent().setClass(AnimationActivity.this, MainActivity.class);
				startActivity(mainIntent);
				// Closing the splash keeps it out of the back stack, so Back from MainActivity
				// does not return here.
				finish();
			}
		};

		timer = new Timer();
		timer.schedule(task, splashDelay);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Metodo encargado de realizar la animacion en el ingreso
	 */
	public void configurarAnimacion(){

		Animation animacionImagen = AnimationUtils.loadAnimation(this, R.anim.juntas);
		// Reset and clear before starting, so each animation plays from its first frame.
		animacionImagen.reset();
		image.clearAnimation();
		image.startAnimation(animacionImagen);
		
		Animation animacionTexto = AnimationUtils.loadAnimation(this, R.anim.fadein);
		animacionTexto.reset();
		texto.clearAnimation();
		texto.startAnimation(animacionTexto);

	}
}
