// Plain stand-in for the charting library's Legend (not the real library): keeps its form.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm { SQUARE, LINE }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) { this.form = form; }
    public LegendForm getForm() { return form; }
}
