/*
 * Sustituto (stand-in) de la libreria de graficos achartengine, que ningun repositorio sirve:
 * solo los miembros que llama Resumen; guarda los valores y no dibuja nada.
 */
package org.achartengine.chart;

public class BarChart {

	public enum Type {
		DEFAULT
	}
}
