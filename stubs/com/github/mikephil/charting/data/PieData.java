// Plain stand-in for MPAndroidChart's PieData (not served on Maven Central; a renderer).
// Keeps a pie chart's data set and value settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {
    private PieDataSet dataSet;
    private ValueFormatter valueFormatter;
    private int valueTextColor;
    private float valueTextSize;

    public void addDataSet(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
