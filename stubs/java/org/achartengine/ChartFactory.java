// Stand-in for the chart library's factory: the chart is a plain view holding its data and renderer.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

    public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        GraphicalView view = new GraphicalView(context);
        view.dataset = dataset;
        view.renderer = renderer;
        view.type = type;
        return view;
    }
}
