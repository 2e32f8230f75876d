// Stand-in for the chart library's renderer: keeps the series renderers, x labels and axis ranges; the other style setters are ignored (nothing is drawn).
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
    public final TreeMap<Double, String> xTextLabels = new TreeMap<>();
    public double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
    public String chartTitle, xTitle, yTitle;

    public void addSeriesRenderer(XYSeriesRenderer r) { seriesRenderers.add(r); }
    public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
    public void setXAxisMin(double v) { xAxisMin = v; }
    public void setXAxisMax(double v) { xAxisMax = v; }
    public void setYAxisMin(double v) { yAxisMin = v; }
    public void setYAxisMax(double v) { yAxisMax = v; }
    public void setChartTitle(String t) { chartTitle = t; }
    public void setXTitle(String t) { xTitle = t; }
    public void setYTitle(String t) { yTitle = t; }
    /**
     * From here down the style setters keep nothing, unlike AChartEngine, whose renderer stores
     * each of these settings and draws the chart with them.
     */
    public void setApplyBackgroundColor(boolean b) { }
    public void setAxesColor(int c) { }
    public void setAxisTitleTextSize(float s) { }
    public void setBackgroundColor(int c) { }
    public void setBarSpacing(double s) { }
    public void setChartTitleTextSize(float s) { }
    public void setFitLegend(boolean b) { }
    public void setGridColor(int c) { }
    public void setLabelsColor(int c) { }
    public void setLabelsTextSize(float s) { }
    public void setLegendTextSize(float s) { }
    public void setMargins(int[] m) { }
    public void setMarginsColor(int c) { }
    public void setPanEnabled(boolean x, boolean y) { }
    public void setShowAxes(boolean b) { }
    public void setShowGrid(boolean b) { }
    public void setShowLegend(boolean b) { }
    public void setXLabels(int n) { }
    public void setXLabelsColor(int c) { }
    public void setYLabelsAlign(Paint.Align a) { }
    public void setYLabelsColor(int index, int c) { }
    public void setYLabelsPadding(float p) { }
    public void setYLabelsVerticalPadding(float p) { }
    public void setZoomEnabled(boolean x, boolean y) { }
}
