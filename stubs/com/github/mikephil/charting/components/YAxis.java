// Plain stand-in for the charting library's YAxis (not the real library): keeps its limit
// lines, an optional fixed range and its drawing flags for LineChart.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis {

    private final List<LimitLine> limitLines = new ArrayList<LimitLine>();
    private boolean enabled = true;
    private boolean drawZeroLine = true;
    private boolean limitLinesBehindData = false;
    private Float axisMinimum;
    private Float axisMaximum;

    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public void removeAllLimitLines() { limitLines.clear(); }
    public List<LimitLine> getLimitLines() { return limitLines; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    /** The fixed maximum, or null when the data decides. */
    public Float getAxisMaximum() { return axisMaximum; }
    /** The fixed minimum, or null when the data decides. */
    public Float getAxisMinimum() { return axisMinimum; }
    public void setDrawZeroLine(boolean draw) { drawZeroLine = draw; }
    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
    public void setDrawLimitLinesBehindData(boolean behind) { limitLinesBehindData = behind; }
    public boolean isDrawLimitLinesBehindDataEnabled() { return limitLinesBehindData; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
}
