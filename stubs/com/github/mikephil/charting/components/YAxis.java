// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting, not served on Maven Central;
// a renderer, so a plain stand-in): keeps a y axis's settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
