/*
 * Turns a list of raw values into smooth line segments and sets up a MPAndroidChart LineChart to
 * draw them. prepareChartData turns each source value into a short run of sampled cubic curve
 * points. prepareLineDataSet and applyEntries wrap those runs as datasets bound to the right axis.
 * drawChart installs the data, styles both Y axes alike and pads their shared range.
 * prepareChartAxisValues derives evenly spaced label values from the same segments, and
 * getChartHighlights marks the interior points of the first dataset.
 */
package com.quavivik.solromex.util

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import briridex.nextstack.com.briridex.R

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

/**
 * Dash length and gap, shared by the right axis grid and the highlight line so both draw one
 * pattern; each call passes a phase of 0.
 */
private const val DOT_WIDTH = 6F
private const val DOT_GAP = 4F

fun LineChart.drawChart(
    lineData: LineData,
    gapYMinPercentage: Int = 0,
    gapYMaxPercentage: Int = gapYMinPercentage
) {
    description.isEnabled = false
    setScaleEnabled(false)
    legend.isEnabled = false

    this.data = lineData

    // The left axis shows white labels and draws no grid, while the right axis hides its labels
    // and draws the dashed grid; both get the same limits below, so grid lines sit level with the
    // labels.
    this.axisLeft.apply {
        isEnabled = true
        setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        setLabelCount(5, true)
        textColor = Color.WHITE
        axisLineColor = ContextCompat.getColor(context, R.color.color_blue_H)
        xOffset = 15f
        yOffset = 15f
        setDrawGridLines(false)
        setDrawAxisLine(false)
    }
    axisRight.apply {
        isEnabled = true
        setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        setLabelCount(5, true)
        textColor = Color.TRANSPARENT
        axisLineColor = ContextCompat.getColor(context, R.color.color_blue_H)
        xOffset = 15f
        yOffset = 15f
        setDrawGridLines(true)
        enableGridDashedLine(DOT_WIDTH, DOT_GAP, 0F)
        gridColor = Color.argb(80, 255, 255, 255)
        setDrawAxisLine(false)
    }
    xAxis.apply {
        position = XAxis.XAxisPosition.BOTTOM
        setDrawGridLines(false)
        textColor = Color.TRANSPARENT
        textSize = 0F
        setAvoidFirstLastClipping(false)
        isEnabled = true
    }
    minOffset = 0F

    // Padding is a percentage of the data's Y span: with yMin 10, yMax 30 and 10 percent, the gap
    // is 2 and both axes run from 8 to 32. A zero percentage or a flat line adds no padding.
    val gapMinY = (lineData.yMax - lineData.yMin) * gapYMinPercentage / 100
    val gapMaxY = (lineData.yMax - lineData.yMin) * gapYMaxPercentage / 100
    axisLeft.axisMinimum = lineData.yMin - gapMinY
    axisLeft.axisMaximum = lineData.yMax + gapMaxY
    axisRight.axisMinimum = lineData.yMin - gapMinY
    axisRight.axisMaximum = lineData.yMax + gapMaxY
    invalidate()
}

fun LineDataSet.enableDashedHighlightLine() {
    enableDashedHighlightLine(DOT_WIDTH, DOT_GAP, 0f)
}

/**
 * Adds one more dataset and returns the same LineData, so the call can be chained once per
 * segment.
 */
fun LineData.applyEntries(
    context: Context,
    item: List<Entry>
) = apply { addDataSet(prepareLineDataSet(context, item)) }

fun <T> prepareChartData(
    source: List<T>,
    numberOfPoints: Int = 5,
    convertTo: (T) -> Float
): List<List<Entry>> = mutableListOf<List<Entry>>().apply {
    // Each source value gets its own entry list whose x restarts at 0: with the default 5,
    // beakWidth is 2, so the first curve fills x 0 and 1 and the second fills x 2 to 4.
    val beakWidth = numberOfPoints / 2

    source.forEachIndexed { index, any ->
        val priorIndex = index - 1
        // At either end the missing neighbour is replaced by the value itself, so the first item's
        // prior and the last item's next equal their own value.
        val priorData = convertTo.invoke(if (priorIndex in source.indices) source[priorIndex] else any)
        val priorEntry = lastOrNull()?.lastOrNull()
        // Starting from the last y already emitted joins this segment to the previous one; only
        // the first segment falls back to the prior value.
        val startY = (priorEntry?.y ?: priorData)

        val nextIndex = index + 1
        val nextData = convertTo.invoke(if (nextIndex in source.indices) source[nextIndex] else any)
        val nextY = (nextData + convertTo.invoke(any)) / 2F

        val todayData = convertTo.invoke(any)
        val intermediateY = (priorData + convertTo.invoke(any)) / 2F

        // The first curve heads from the start toward the midpoint of the prior and current
        // values, and the second starts at the current value and heads toward its midpoint with
        // the next value. For source 10, 20 at index 0, the first curve stays at 10 and the second
        // rises from 10 toward 15.
        val firstStepPoints = cubicBezierPoints(
            startPoint = startY,
            endPoint = intermediateY,
            xOffset = 0,
            numberOfPoints = beakWidth
        )

        val secondStepPoints = cubicBezierPoints(
            startPoint = todayData,
            endPoint = nextY,
            xOffset = beakWidth,
            numberOfPoints = beakWidth + 1
        )

        val priorEntries = mutableListOf<Entry>().apply {
            addAll(firstStepPoints)
            addAll(secondStepPoints)
        }

        add(priorEntries)
    }
}

/**
 * Samples a cubic Bézier whose control points are start, start, end, end at t = i/numberOfPoints,
 * so t never reaches 1 and the end value itself is never emitted. x rises by 1 from xOffset. For
 * start 0, end 10 and two points, the y values are 0 and 5. A count of 0 gives an empty list.
 */
private fun cubicBezierPoints(
    startPoint: Float,
    endPoint: Float,
    xOffset: Int,
    numberOfPoints: Int = 10
): List<Entry> = mutableListOf<Entry>().apply {
    var xPos = xOffset

    for (i in 0 until numberOfPoints) {
        val t = i / numberOfPoints.toFloat()
        // Although named x, this is the curve's value and becomes the Entry's y.
        val x = (1 - t) * (1 - t) * (1 - t) * startPoint +
            3 * (1 - t) * (1 - t) * t * startPoint +
            3 * (1 - t) * t * t * endPoint +
            t * t * t * endPoint

        add(Entry(xPos.toFloat(), x))
        xPos += 1
    }
}

/**
 * Returns numIntermediateValues + 2 labels from 0 up to the larger of minY and the upper bound.
 * With the default 5 and an upper bound of 12, they are 0, 2, 4, 6, 8, 10 and 12.
 */
fun prepareChartAxisValues(
    chartDataList: Array<List<List<Entry>>>,
    numIntermediateValues: Int = 5
): List<Float> {
    val chartData = chartDataList.toList().flatten()

    // An empty array, or one holding no segment lists, yields no labels.
    if (chartData.isEmpty()) {
        return emptyList()
    }

    // Step 1: Determine the minimum and maximum Y values
    val minY = calculateGlobalMin(chartData)
    val maxY = calculateGlobalMax(chartData)

    // Step 2: Upper bound of the scale: the rounded maximum plus one step
    val interval = (maxY / numIntermediateValues) + maxY.roundToPoints(1)

    // Step 3: Calculate the scale values up to the upper bound
    return calculateScaleValues(listOf(minY, interval), numIntermediateValues + 1)
}

/**
 * Binds the dataset to the right axis, the one drawing the grid. Circles, values and highlight
 * markers are off, and the library's cubic mode smooths again between the given points. The
 * entries are copied into a new mutable list.
 */
fun prepareLineDataSet(context: Context, item: List<Entry>, label: String = ""): LineDataSet {
    return LineDataSet(item.toMutableList(), label).apply {
        axisDependency = YAxis.AxisDependency.RIGHT
        setDrawCircles(false)
        setDrawHorizontalHighlightIndicator(false)
        setDrawVerticalHighlightIndicator(false)
        setDrawHighlightCircleIndicator(false)
        setDrawValues(false)
        color = ContextCompat.getColor(context, R.color.color_blue_H)
        setDrawFilled(true)
        fillDrawable = ContextCompat.getDrawable(context, R.drawable.fill_drawable)
        mode = LineDataSet.Mode.CUBIC_BEZIER
    }
}

/**
 * Highlights every entry of the first dataset except the first and last, each tagged with dataset
 * index 0. With no first dataset, or fewer than three entries, the range is empty and an empty
 * array is returned.
 */
fun getChartHighlights(chart: LineChart): Array<Highlight> {
    val highlights = mutableListOf<Highlight>()
    for (i in 1 until (chart.data.getDataSetByIndex(0)?.entryCount ?: 0).minus(1)) {
        val entry = chart.data.getDataSetByIndex(0).getEntryForIndex(i)
        highlights.add(Highlight(entry.x, entry.y, 0))
    }

    return highlights.toTypedArray()
}

/**
 * Only the largest value in data sets the scale, and smaller values are ignored. Each step is
 * rounded to one decimal with a dot separator, while the final maximum is added unrounded.
 */
private fun calculateScaleValues(data: List<Float>, numIntermediateValues: Int): List<Float> {
    if (data.isEmpty()) return emptyList()

    // Step 1: One-decimal format with a dot separator
    val originalFormat = "#.#"
    val locale = Locale.US
    val decimalFormat = DecimalFormat(originalFormat, DecimalFormatSymbols(locale))
    val valuesToShow = data.maxOrNull()

    // Step 2: Find the maximum value in the data set and divide by x
    val maxValue = valuesToShow ?: 0f
    val increment = maxValue / numIntermediateValues

    // Step 3: Generate the scale values as multiples of the increment
    val values = mutableListOf<Float>()
    for (i in 0 until numIntermediateValues) {
        val value = increment * i
        val formattedValue = decimalFormat.format(value)
        values.add(formattedValue.replace(",", ".").toFloat())
    }

    // Step 4: Include the maximum value at the end of the scale
    values.add(maxValue)

    return values
}

/**
 * An empty inner list counts as 0, which can pull the minimum down to 0 when every real y is
 * positive.
 */
private fun calculateGlobalMin(chartDataList: List<List<Entry>>): Float =
    chartDataList.fold(Float.MAX_VALUE) { min, entries ->
        val localMin = entries.minByOrNull { it.y }?.y ?: 0f
        min(min, localMin)
    }

// Calculate global max from a list of lists of Entry
private fun calculateGlobalMax(chartDataList: List<List<Entry>>): Float =
    chartDataList.fold(-Float.MAX_VALUE) { max, entries ->
        val localMax = entries.maxByOrNull { it.y }?.y ?: 0f
        // An empty inner list counts as 0, which can lift the maximum to 0 when every real y is
        // negative.
        max(max, localMax)
    }
