/*
 * Extension helpers for MPAndroidChart charts: one forwards pinch-zoom gestures to a callback, the
 * other injects a synthetic touch event to break off the gesture in progress.
 */
package co.cyranex.cyranex.views.chart

import android.view.MotionEvent
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

fun <T : ChartData<out IDataSet<out Entry>>> Chart<T>.onZoom(zoomFn: () -> Unit) {
    // Assigning the chart's single gesture listener replaces any listener set before, and every
    // callback except scaling is ignored.
    this.onChartGestureListener = object : OnChartGestureListener {
        override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
            // Runs on each scale event the chart reports, so one pinch can call zoomFn many times.
            zoomFn()
        }

        override fun onChartDoubleTapped(me: MotionEvent?) {}

        override fun onChartSingleTapped(me: MotionEvent?) {}

        override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}

        override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

        override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

        override fun onChartLongPressed(me: MotionEvent?) {}

        override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
    }
}

fun <T : ChartData<out IDataSet<out Entry>>> Chart<T>.stopCurrentTouchEvent() {
    // A new ACTION_DOWN at the view's top-left corner with no meta state makes the chart start
    // tracking a fresh gesture in place of the current one.
    val stopTouch = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0)
    this.dispatchTouchEvent(stopTouch)
}
