// Stand-in for MPAndroidChart's ChartTouchListener (com.github.mikephil.charting), which no registry
// here serves: the chart's touch handling, kept plain: a horizontal drag scrolls the chart, a tap
// is a single tap; there is no pinch, double-tap zoom, fling or highlighting.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class ChartTouchListener implements View.OnTouchListener {

    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP
    }

    private final BarLineChartBase<?> mChart;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private float mDownX;
    private float mLastX;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        mChart = chart;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onChartGestureStart(event, mLastGesture);
                mLastGesture = ChartGesture.NONE;
                mDownX = event.getX();
                mLastX = mDownX;
                break;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Only the x distance is tested and dY is always sent as 0, so the chart never
                // pans vertically; the library's listener can also drag along y.
                if (mLastGesture != ChartGesture.DRAG && Math.abs(event.getX() - mDownX) > slop) {
                    mLastGesture = ChartGesture.DRAG;
                    if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mLastGesture == ChartGesture.DRAG) {
                    float dX = event.getX() - mLastX;
                    mChart.scrollContentBy(dX);
                    if (listener != null) listener.onChartTranslate(event, dX, 0f);
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (mLastGesture == ChartGesture.NONE) {
                    mLastGesture = ChartGesture.SINGLE_TAP;
                    if (listener != null) listener.onChartSingleTapped(event);
                    v.performClick();
                }
                if (listener != null) listener.onChartGestureEnd(event, mLastGesture);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onChartGestureEnd(event, mLastGesture);
                break;
            default:
                break;
        }
        return true;
    }
}
