/*
 * Starts the app the way a launcher would. It resolves the package's launch intent, builds that
 * activity and waits for its timer thread to start MainActivity and finish. It then builds
 * MainActivity from the recorded intent, prints the image buttons it finds, and checks that the
 * database file and the PDF folder now exist. It does not extend PruebaPantallas, because that
 * base class would open MainActivity before the launcher could.
 */
package ar.com.brinelio.mishoras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import ar.com.brinelio.mishoras.activitys.AnimationActivity;
import ar.com.brinelio.mishoras.activitys.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inicio de la aplicacion (trabajo 1): abre la actividad LAUNCHER como lo hace Android, espera
 * que su temporizador de 4,5 s abra MainActivity y muestra lo que ofrece la pantalla principal.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarAppTest {

	@Test
	public void iniciarApp() throws Exception {
		// getLaunchIntentForPackage returns null when the manifest declares no MAIN/LAUNCHER
		// activity for this package.
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ar.com.brinelio.mishoras");
		assertNotNull("sin actividad LAUNCHER", lanzador);
		// The class is loaded by name and narrowed with asSubclass, so a launcher that is not an
		// AnimationActivity fails right here.
		AnimationActivity animacion = (AnimationActivity) Robolectric
				.buildActivity(Class.forName(lanzador.getComponent().getClassName()).asSubclass(AnimationActivity.class), lanzador).setup().get();

		// el temporizador corre en su propio hilo, abre MainActivity y despues cierra: espero hasta 10 s
		for (int i = 0; i < 100 && !animacion.isFinishing(); i++) {
			// Polling ends as soon as the activity is finishing, so a quick timer does not cost
			// the full wait.
			Thread.sleep(100);
		}
		assertTrue(animacion.isFinishing());
		// The shadow recorded the start even though the timer thread issued it.
		Intent siguiente = shadowOf(animacion).getNextStartedActivity();
		assertNotNull("la animacion no abrio MainActivity", siguiente);
		assertEquals(MainActivity.class.getName(), siguiente.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente).setup().get();
		System.out.println("Pantalla principal de " + main.getString(R.string.app_name) + ":");
		// The walk starts at the content frame, so only the app's own views are printed.
		imprimir(main.getWindow().getDecorView().findViewById(android.R.id.content), "  ");

		File base = main.getDatabasePath("mishoras");
		File pdf = new File(Environment.getExternalStorageDirectory(), "mishoras/pdf");
		System.out.println("Base de datos: " + base + (base.exists() ? " (creada)" : " (falta)"));
		System.out.println("Carpeta de PDF: " + pdf + (pdf.isDirectory() ? " (creada)" : " (falta)"));
		// Both must already exist after the startup sequence above, before any other screen has
		// been used.
		assertTrue(base.exists());
		assertTrue(pdf.isDirectory());
	}

	/**
	 * Recurses through view groups and prints only image buttons, by content description. Every
	 * depth gets the same indent because sangria is passed through unchanged.
	 */
	private static void imprimir(View vista, String sangria) {
		if (vista instanceof ImageButton) {
			System.out.println(sangria + "[boton] " + vista.getContentDescription());
		} else if (vista instanceof ViewGroup) {
			ViewGroup grupo = (ViewGroup) vista;
			for (int i = 0; i < grupo.getChildCount(); i++) {
				imprimir(grupo.getChildAt(i), sangria);
			}
		}
	}
}
