// Plain stand-in for MPAndroidChart's Legend (not served on Maven Central; a renderer).
// Keeps the legend's text colour.
package com.github.mikephil.charting.components;

public class Legend {
    private int textColor;

    public void setTextColor(int color) {
        textColor = color;
    }
}
