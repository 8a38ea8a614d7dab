// Plain stand-in for MPAndroidChart's ValueFormatter (not served on Maven Central; a renderer).
// Turns a value into the text shown for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf(value);
    }
}
