// Stand-in for the chart library's bar chart: only its type enum is used.
package org.achartengine.chart;

public class BarChart {

    public enum Type {
        DEFAULT, STACKED
    }
}
