// Stand-in for MPAndroidChart's Legend: each line's colour and label under the chart.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm {
        SQUARE,
        LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
