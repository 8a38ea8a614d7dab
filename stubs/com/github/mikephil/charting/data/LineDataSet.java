// Plain stand-in for MPAndroidChart's LineDataSet (not served on Maven Central; a renderer).
// Keeps a line's points, label and colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    private final List<Entry> values;
    private final String label;
    private int color;
    private int valueTextColor;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }
}
