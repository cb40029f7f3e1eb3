// Stand-in for MPAndroidChart's ILineDataSet: a line the chart can draw.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    int getColor();

    /** Draws the share phase (0 to 1) of the line, from the left. */
    void draw(Canvas canvas, ViewPortHandler viewPort, float phase, int dataSetIndex, float density);
}
