package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.os.Bundle;

import ar.com.brinelio.mishoras.R;

/**
 * Pantalla de configuracion que abre el menu de opciones; solo muestra su layout.
 */
public class Configuracion extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configuracion);
	}
}
