// Plain stand-in for MPAndroidChart's YAxis (not served on Maven Central; a renderer).
// Keeps a y axis's settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
