// Plain stand-in for MPAndroidChart's XAxis (not served on Maven Central; a renderer).
// Keeps the x axis's settings and position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
