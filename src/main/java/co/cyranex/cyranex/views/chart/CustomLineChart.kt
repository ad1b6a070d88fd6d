package co.cyranex.cyranex.views.chart

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart

/**
 * A line chart that tells its [DrawListener] each time it has finished drawing.
 */
class CustomLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LineChart(context, attrs, defStyle) {

    private var drawListener: DrawListener? = null

    fun setDrawListener(drawListener: DrawListener?) {
        this.drawListener = drawListener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawListener?.onDrawFinished()
    }
}
