// Plain stand-in for the charting library's XAxis (not the real library): keeps whether it is enabled.
package com.github.mikephil.charting.components;

public class XAxis {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
}
