/*
 * Base class for screen tests. Before each test it builds a fresh MainActivity. Navigation helpers
 * pop the next started intent from a shadow, check its target class and build that activity from
 * it. Other helpers pick dates and times in the latest dialog, answer alert dialogs, and read or
 * write records through RegistroDAOFactory. Every UI helper ends by idling the main looper, so
 * posted work has run before the next assertion.
 */
package ar.com.brinelio.mishoras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ar.com.brinelio.mishoras.activitys.MainActivity;
import ar.com.brinelio.mishoras.database.RegistroDAOFactory;
import ar.com.brinelio.mishoras.entidades.Registro;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ayudas de las pruebas: abren la app por MainActivity (que crea la base "mishoras") y manejan
 * las pantallas como un usuario, con botones, selectores de fecha y hora y dialogos.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaPantallas {

	protected MainActivity main;

	@Before
	public void abrirMain() {
		// setup runs create, start and resume, so MainActivity's startup work is done before any
		// test body.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Toca el boton y abre la pantalla que este inicio. */
	protected <T extends Activity> T tocarYAbrir(Activity desde, int idBoton, Class<T> clase) {
		desde.findViewById(idBoton).performClick();
		return abrirSiguiente(desde, clase);
	}

	/**
	 * Each call consumes one started intent, so two calls after a single click fail the not-null
	 * assertion.
	 */
	protected <T extends Activity> T abrirSiguiente(Activity desde, Class<T> clase) {
		Intent intent = shadowOf(desde).getNextStartedActivity();
		assertNotNull("no se abrio " + clase.getSimpleName(), intent);
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	protected static void elegirFecha(Activity pantalla, int idBoton, int dia, int mes, int anio) {
		pantalla.findViewById(idBoton).performClick();
		DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so mes 3 is passed as 2.
		dialogo.updateDate(anio, mes - 1, dia);
		// Pressing the positive button delivers the chosen value to the screen's listener, which
		// fills its field.
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esperar();
	}

	protected static void elegirHora(Activity pantalla, int idBoton, int hora, int minuto) {
		pantalla.findViewById(idBoton).performClick();
		TimePickerDialog dialogo = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The hour is in 24-hour form, so 22 means 10 pm.
		dialogo.updateTime(hora, minuto);
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esperar();
	}

	/** Toca el boton del ultimo dialogo abierto y devuelve ese dialogo. */
	protected static AlertDialog responder(int boton) {
		// Answers whichever alert dialog opened last, so it must be called right after the action
		// that opens the intended dialog.
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no hay dialogo", dialogo);
		dialogo.getButton(boton).performClick();
		esperar();
		return dialogo;
	}

	protected static String texto(Activity pantalla, int id) {
		return ((TextView) pantalla.findViewById(id)).getText().toString();
	}

	/**
	 * Same lookup as above, but inside a list row view instead of an activity.
	 */
	protected static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	/** Mantiene el dedo sobre la fila un segundo y lo levanta, como una pulsacion larga real. */
	protected static void pulsarLargo(ListView lista, int posicion) {
		// getChildAt counts only rows that are laid out, so posicion is relative to the first
		// visible row.
		View fila = lista.getChildAt(posicion);
		// The touch lands at the centre of the row, in the list's coordinates.
		float x = fila.getLeft() + fila.getWidth() / 2f, y = fila.getTop() + fila.getHeight() / 2f;
		long inicio = SystemClock.uptimeMillis();
		lista.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the looper clock by one second while the finger is down lets the long-press
		// timeout fire before the UP event arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		lista.dispatchTouchEvent(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		esperar();
	}

	protected static void esperar() {
		// idle runs every task on the main looper that is due at the current clock time.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static ArrayList<Registro> registros() throws Exception {
		return RegistroDAOFactory.getInstance().traertodos();
	}

	/**
	 * Writes a record straight to the DAO, so a test can seed data without going through screens.
	 */
	protected static void grabar(String fechaIngreso, String horaIngreso, String fechaEgreso, String horaEgreso,
			String observacion) throws Exception {
		RegistroDAOFactory.getInstance().grabar(
				new Registro(fechaIngreso, horaIngreso, fechaEgreso, horaEgreso, observacion));
	}
}
