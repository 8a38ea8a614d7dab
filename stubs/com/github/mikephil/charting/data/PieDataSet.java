// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting, not served on Maven Central;
// a renderer, so a plain stand-in): keeps a pie's slices, label and colours.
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

    public PieEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    public int getEntryCount() {
        return values.size();
    }
}
