// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): a value formatter to extend.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter implements IValueFormatter {
}
