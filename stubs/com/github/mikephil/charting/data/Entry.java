// Plain stand-in for MPAndroidChart's Entry (not served on Maven Central; a renderer).
// One point, x and y.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
