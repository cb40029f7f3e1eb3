// Stand-in for MPAndroidChart's ViewPortHandler: the chart's content area and the x/y ranges
// shown in it, mapping values to pixels.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public void setRange(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax > xMin ? xMax : xMin + 1;
        this.yMin = yMin;
        this.yMax = yMax > yMin ? yMax : yMin + 1;
    }

    public RectF getContentRect() {
        return content;
    }

    public float x(float xIndex) {
        return content.left + (xIndex - xMin) / (xMax - xMin) * content.width();
    }

    public float y(float value) {
        return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
    }
}
