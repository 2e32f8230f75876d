// Stand-in for the chart library's series renderer: holds the colour.
package org.achartengine.renderer;

public class XYSeriesRenderer {
    public int color;

    public void setColor(int color) {
        this.color = color;
    }
}
