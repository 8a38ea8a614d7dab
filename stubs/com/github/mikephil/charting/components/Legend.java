// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting, not served on Maven Central;
// a renderer, so a plain stand-in): keeps the legend's text colour.
package com.github.mikephil.charting.components;

public class Legend {
    private int textColor;

    public void setTextColor(int color) {
        textColor = color;
    }
}
