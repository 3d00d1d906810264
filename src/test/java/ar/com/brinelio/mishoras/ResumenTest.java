/*
 * Drives the Resumen screen the way a user would: it records work periods through the shared test
 * base, opens the screen from main, picks a year in the dialog, loads the data and reads the
 * labels back. abrirResumen must run before the load button is clicked. serieDelGrafico takes the
 * intent each chart button starts and returns the first series of its dataset. Records on the last
 * day of 2024 and the first day of 2026 sit just outside 2025, so they check that only the chosen
 * year is counted.
 */
package ar.com.brinelio.mishoras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;

import ar.com.brinelio.mishoras.activitys.Resumen;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalActivity;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Resumen anual (trabajo 9): totales y promedios por mes del año elegido y los dos graficos.
 */
public class ResumenTest extends PruebaPantallas {

	private Resumen abrirResumen(int anio) {
		Resumen resumen = tocarYAbrir(main, R.id.btonResumen, Resumen.class);
		resumen.findViewById(R.id.btn_resumen_selectyear).performClick();
		NumberPicker selector = (NumberPicker) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(R.id.npk_resumen_dialog_selectyear);
		assertEquals(2013, selector.getMinValue());
		assertEquals(3099, selector.getMaxValue());
		// A year outside 2013–3099 would be clamped by the picker, and the button-text check below
		// would then fail.
		selector.setValue(anio);
		responder(DialogInterface.BUTTON_POSITIVE);
		assertEquals(String.valueOf(anio), texto(resumen, R.id.btn_resumen_selectyear));
		return resumen;
	}

	private static XYSeries serieDelGrafico(Resumen resumen, int idBoton) {
		resumen.findViewById(idBoton).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only the chart
		// started by this click.
		Intent grafico = shadowOf(resumen).getNextStartedActivity();
		assertEquals(GraphicalActivity.class.getName(), grafico.getComponent().getClassName());
		Robolectric.buildActivity(GraphicalActivity.class, grafico).setup();
		// The X title is checked against "2025" here, so this helper only fits charts of that
		// year.
		assertEquals("2025", ((XYMultipleSeriesRenderer) grafico.getSerializableExtra(ChartFactory.RENDERER)).getXTitle());
		return ((XYMultipleSeriesDataset) grafico.getSerializableExtra(ChartFactory.DATASET)).getSeriesAt(0);
	}

	@Test
	public void resumenDelAnioConTotalesPromediosYGraficos() throws Exception {
		grabar("05/01/2025", "08:00", "05/01/2025", "16:00", "");
		grabar("31/01/2025", "08:00", "31/01/2025", "12:00", "");
		grabar("15/03/2025", "08:00", "15/03/2025", "13:00", "");
		grabar("31/12/2024", "08:00", "31/12/2024", "18:00", "otro año");
		grabar("01/01/2026", "08:00", "01/01/2026", "18:00", "otro año");

		Resumen resumen = abrirResumen(2025);
		resumen.findViewById(R.id.btn_resumen_cargardatos).performClick();
		// January holds 8 h (05/01) plus 4 h (31/01), which is 12 h over two records, so the
		// average is 06:00.
		assertEquals("12:00 hs", texto(resumen, R.id.txt_resumen_cantidadhoras_enero));
		assertEquals("06:00 hs", texto(resumen, R.id.txt_resumen_promedio_enero));
		assertEquals("00:00 hs", texto(resumen, R.id.txt_resumen_cantidadhoras_febrero));
		assertEquals("00:00 hs", texto(resumen, R.id.txt_resumen_promedio_febrero));
		assertEquals("05:00 hs", texto(resumen, R.id.txt_resumen_cantidadhoras_marzo));
		assertEquals("00:00 hs", texto(resumen, R.id.txt_resumen_cantidadhoras_diciembre));
		assertEquals("17:00 hs", texto(resumen, R.id.txt_resumen_cantidadhoras_totales));
		// 17 h over the year's three records gives 5.67 h, shown as 05:40, while months with no
		// records show 00:00.
		assertEquals("05:40 hs", texto(resumen, R.id.txt_resumen_promedio_totales));

		XYSeries horas = serieDelGrafico(resumen, R.id.btn_resumen_graficar);
		// The series holds 14 points, with January at index 1 and December at index 12, and its
		// values are in hours.
		assertEquals(14, horas.getItemCount());
		assertEquals(12, horas.getY(1), 0);
		assertEquals(0, horas.getY(2), 0);
		assertEquals(5, horas.getY(3), 0);
		assertEquals(0, horas.getY(12), 0);

		XYSeries promedios = serieDelGrafico(resumen, R.id.btn_resumen_graficar_promedio);
		// The average chart is in minutes: 6 h for January gives 360 and 5 h for March gives 300.
		assertEquals(360, promedios.getY(1), 0);
		assertEquals(0, promedios.getY(2), 0);
		assertEquals(300, promedios.getY(3), 0);
	}

	@Test
	public void anioSinRegistrosMuestraCeros() throws Exception {
		grabar("15/03/2025", "08:00", "15/03/2025", "13:00", "");
		Resumen resumen = abrirResumen(2024);
		resumen.findViewById(R.id.btn_resumen_cargardatos).performClick();
		// Only a 2025 record exists, so 2024 gives zero totals, and the average stays 00:00 with
		// no records to divide by.
		assertEquals("00:00 hs", texto(resumen, R.id.txt_resumen_cantidadhoras_marzo));
		assertEquals("00:00 hs", texto(resumen, R.id.txt_resumen_cantidadhoras_totales));
		assertEquals("00:00 hs", texto(resumen, R.id.txt_resumen_promedio_totales));
	}
}
