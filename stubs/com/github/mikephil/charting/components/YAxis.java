// Stand-in for MPAndroidChart's YAxis: a value axis beside the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean startAtZero;
    private boolean drawZeroLine = true;
    private boolean drawLabels = true;
    private boolean drawTopLabel = true;
    private float spaceTop = 10f;

    /** Starts the axis at zero instead of at the smallest value. */
    public void h() {
        startAtZero = true;
    }

    /** Draws a line at zero. */
    public void b(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    /** Draws the value labels. */
    public void c(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    /** Draws the label at the top of the axis. */
    public void f(boolean drawTopLabel) {
        this.drawTopLabel = drawTopLabel;
    }

    /** Space above the largest value, in percent of the range. */
    public void b(float spaceTop) {
        this.spaceTop = spaceTop;
    }

    public boolean isStartAtZero() {
        return startAtZero;
    }

    public boolean isDrawZeroLine() {
        return drawZeroLine;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public boolean isDrawTopLabel() {
        return drawTopLabel;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
