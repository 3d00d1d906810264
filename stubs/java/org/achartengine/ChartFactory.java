/*
 * Sustituto (stand-in) de la libreria de graficos achartengine, que ningun repositorio sirve:
 * solo los miembros que llama Resumen; guarda los valores y no dibuja nada.
 */
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	public static final String DATASET = "dataset";
	public static final String RENDERER = "renderer";

	/**
	 * Intent de la pantalla del grafico, con los datos y el renderer como extras.
	 */
	public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		Intent intent = new Intent(context, GraphicalActivity.class);
		intent.putExtra(DATASET, dataset);
		intent.putExtra(RENDERER, renderer);
		return intent;
	}
}
