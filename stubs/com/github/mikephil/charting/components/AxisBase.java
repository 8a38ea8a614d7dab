// Plain stand-in for MPAndroidChart's AxisBase (not served on Maven Central; a renderer).
// Keeps an axis's settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase {
    private int textColor;
    private boolean enabled = true;
    private float granularity;
    private ValueFormatter valueFormatter;

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
