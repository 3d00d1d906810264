/*
 * Sustituto (stand-in) de la libreria de graficos achartengine, que ningun repositorio sirve:
 * solo los miembros que llama Resumen; guarda los valores y no dibuja nada.
 */
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;

public class XYMultipleSeriesDataset implements Serializable {

	private ArrayList<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries serie) {
		series.add(serie);
	}

	public XYSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
