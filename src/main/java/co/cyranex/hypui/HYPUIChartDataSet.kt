/*
 * Holds chart entries and maps each entry's x and y into 0..1, using the minimum and maximum found
 * at construction, or a fixed 0..1 range when the set is rational.
 */
package co.cyranex.hypui

class HYPUIChartDataSet(
        val entries: Array<HYPUIChartDataEntry>,
        isRational: Boolean = false
) {
    /**
     * These start at opposite extremes so that real entry values replace them; with no entries
     * they stay there and each range becomes negative infinity.
     */
    private var maxYValue: Double = -Double.MAX_VALUE
    private var maxXValue: Double = -Double.MAX_VALUE
    private var minYValue: Double = Double.MAX_VALUE
    private var minXValue: Double = Double.MAX_VALUE
    val yRange: Double
    val xRange: Double

    init {
        // Rational sets skip the scan, so entries outside 0..1 yield relative values below 0 or
        // above 1.
        if (isRational) {
            minYValue = 0.0
            maxYValue = 1.0
            minXValue = 0.0
            maxXValue = 1.0
        } else {
            for (entry in entries) {
                if (entry.valueY > maxYValue) maxYValue = entry.valueY
                if (entry.valueX > maxXValue) maxXValue = entry.valueX
                if (entry.valueY < minYValue) minYValue = entry.valueY
                if (entry.valueX < minXValue) minXValue = entry.valueX
            }
        }
        // If every value is equal, the range is 0 and the relative values are reported as 0.
        yRange = maxYValue - minYValue
        xRange = maxXValue - minXValue
    }

    /**
     * Example: min 10, max 30 and value 25 give (25 - 10) / 20 = 0.75.
     */
    fun getRelativeY(index: Int) = if (yRange == 0.0) 0f else ((entries[index].valueY - minYValue) / yRange).toFloat()
    fun getRelativeX(index: Int) = if (xRange == 0.0) 0f else ((entries[index].valueX - minXValue) / xRange).toFloat()

    val dataSetCount get() = entries.size
}
