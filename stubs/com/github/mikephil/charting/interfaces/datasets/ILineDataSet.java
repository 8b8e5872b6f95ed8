// Plain stand-in for the charting library's ILineDataSet (not the real library): what
// LineChart reads to draw one line. Sizes are in dp.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    int getCircleColor();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    /** The line's dash effect, or null for a solid line. */
    DashPathEffect getDashPathEffect();
}
