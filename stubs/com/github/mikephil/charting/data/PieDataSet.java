// Plain stand-in for MPAndroidChart's PieDataSet (not served on Maven Central; a renderer).
// Keeps a pie's slices, label and colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private final List<PieEntry> values;
    private final String label;
    private List<Integer> colors;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
}
