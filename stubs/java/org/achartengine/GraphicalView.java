// Stand-in for the chart library's chart view: a plain View that holds the chart's data; it draws nothing.
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {
    public XYMultipleSeriesDataset dataset;
    public XYMultipleSeriesRenderer renderer;
    public BarChart.Type type;

    public GraphicalView(Context context) {
        super(context);
    }
}
