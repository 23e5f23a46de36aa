// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): the chart's drawing area, handed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
