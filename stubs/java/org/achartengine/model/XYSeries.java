/*
 * Sustituto (stand-in) de la libreria de graficos achartengine, que ningun repositorio sirve:
 * solo los miembros que llama Resumen; guarda los valores y no dibuja nada.
 */
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;

public class XYSeries implements Serializable {

	private String title;
	private ArrayList<double[]> puntos = new ArrayList<double[]>();
	private ArrayList<String> anotaciones = new ArrayList<String>();
	private ArrayList<double[]> posicionesAnotaciones = new ArrayList<double[]>();

	public XYSeries(String title) {
		this.title = title;
	}

	public void add(double x, double y) {
		puntos.add(new double[] { x, y });
	}

	public void addAnnotation(String text, double x, double y) {
		anotaciones.add(text);
		posicionesAnotaciones.add(new double[] { x, y });
	}

	public int getItemCount() {
		return puntos.size();
	}

	public double getY(int index) {
		return puntos.get(index)[1];
	}
}
