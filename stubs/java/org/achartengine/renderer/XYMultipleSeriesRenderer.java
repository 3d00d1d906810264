/*
 * Sustituto (stand-in) de la libreria de graficos achartengine, que ningun repositorio sirve:
 * solo los miembros que llama Resumen; guarda los valores y no dibuja nada.
 */
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Unlike the achartengine class, which extends DefaultRenderer and has getters for these settings,
 * this stub can read back only the X title, through getXTitle.
 */
public class XYMultipleSeriesRenderer implements Serializable {

	private int xLabels;
	private String chartTitle;
	private String xTitle;
	private String yTitle;
	private double yAxisMax;
	private double yAxisMin;
	private boolean applyBackgroundColor;
	private int backgroundColor;
	private double barSpacing;
	private boolean zoomButtonsVisible;
	private TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();
	private ArrayList<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();

	public void setXLabels(int xLabels) {
		this.xLabels = xLabels;
	}

	public void setChartTitle(String chartTitle) {
		this.chartTitle = chartTitle;
	}

	public void setXTitle(String xTitle) {
		this.xTitle = xTitle;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setYTitle(String yTitle) {
		this.yTitle = yTitle;
	}

	public void setYAxisMax(double yAxisMax) {
		this.yAxisMax = yAxisMax;
	}

	public void setYAxisMin(double yAxisMin) {
		this.yAxisMin = yAxisMin;
	}

	public void setApplyBackgroundColor(boolean applyBackgroundColor) {
		this.applyBackgroundColor = applyBackgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setBarSpacing(double barSpacing) {
		this.barSpacing = barSpacing;
	}

	public void setZoomButtonsVisible(boolean zoomButtonsVisible) {
		this.zoomButtonsVisible = zoomButtonsVisible;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}
}
