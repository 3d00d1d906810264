/*
 * Only sets the resumendetallepormes layout as its content; it holds no state and registers no
 * listeners.
 */
package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.os.Bundle;

import ar.com.brinelio.mishoras.R;

public class ResumenDetallePorMes extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumendetallepormes);
	}
}
