// Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting), which no registry
// here serves: a chart with x and y axes over a content area that can be zoomed horizontally and
// scrolled (by dragging or by the calls below); it draws the grid, the data (drawData), the axes'
// lines and labels, and a border when asked.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    private ChartTouchListener mChartTouchListener;
    private Paint mBorderPaint;
    private boolean mDrawBorders;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mPinchZoomEnabled;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private float[] mViewPortOffsets;
    private ValueAnimator mMoveAnimator;
    private final List<Runnable> mJobs = new ArrayList<>();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mChartTouchListener = new ChartTouchListener(this);
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /** Fixed margins in pixels around the content area, in place of the default of none. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortOffsets = new float[]{left, top, right, bottom};
        calculateOffsets();
    }

    @Override
    public void calculateOffsets() {
        // With no fixed offsets, the content fills the whole view; MPAndroidChart instead works
        // out the margins from the axis labels, the legend and any extra offsets.
        float[] offsets = mViewPortOffsets != null ? mViewPortOffsets : new float[4];
        mViewPortHandler.restrainViewPort(offsets[0], offsets[1], offsets[2], offsets[3]);
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes take the range of all the data; MPAndroidChart gives each axis only the
        // range of the data sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        calculateOffsets();
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** The horizontal zoom of the viewport (1 shows the whole x range). */
    @Override
    public float getScaleX() {
        return mViewPortHandler == null ? 1f : mViewPortHandler.getScaleX();
    }

    public float getLowestVisibleX() {
        prepareValuePxMatrix();
        return Math.max(mXAxis.mAxisMinimum, mLeftAxisTransformer.valueForPixelX(mViewPortHandler.contentLeft()));
    }

    public float getHighestVisibleX() {
        prepareValuePxMatrix();
        return Math.min(mXAxis.mAxisMaximum, mLeftAxisTransformer.valueForPixelX(mViewPortHandler.contentRight()));
    }

    public float getVisibleXRange() {
        return Math.abs(getHighestVisibleX() - getLowestVisibleX());
    }

    /** Scrolls so that xValue is in the middle of the content; done once the chart has a size. */
    public void centerViewTo(float xValue, float yValue, AxisDependency axis) {
        // yValue goes unused here, so only x scrolls; MPAndroidChart centres the view on yValue
        // along the given axis as well.
        runViewportJob(() -> {
            stopMoveAnimation();
            mViewPortHandler.setTransX(targetTransX(xValue, axis));
            invalidate();
        });
    }

    /**
     * As in centerViewTo, yValue goes unused and only x moves; MPAndroidChart animates the move
     * along both axes.
     */
    public void centerViewToAnimated(float xValue, float yValue, AxisDependency axis, long duration) {
        runViewportJob(() -> {
            stopMoveAnimation();
            mMoveAnimator = ValueAnimator.ofFloat(mViewPortHandler.getTransX(), targetTransX(xValue, axis));
            mMoveAnimator.setDuration(duration);
            mMoveAnimator.addUpdateListener(animation -> {
                mViewPortHandler.setTransX((float) animation.getAnimatedValue());
                invalidate();
            });
            mMoveAnimator.start();
        });
    }

    /** Back to the whole x range: scale 1, no scroll, and a minimum scale of 1. */
    public void fitScreen() {
        stopMoveAnimation();
        mViewPortHandler.fitScreen();
        calculateOffsets();
        invalidate();
    }

    /** Zooms x by scaleX about the middle of the content, within the viewport's scale limits. */
    public void zoomToCenter(float scaleX, float scaleY) {
        // scaleY goes unused, so the y axis never zooms; MPAndroidChart scales both axes about the
        // centre.
        stopMoveAnimation();
        mViewPortHandler.zoom(scaleX, mViewPortHandler.contentLeft() + mViewPortHandler.contentWidth() / 2f);
        invalidate();
    }

    /** Moves the content by dX pixels (a drag); used by the chart's touch handling. */
    public void scrollContentBy(float dX) {
        stopMoveAnimation();
        mViewPortHandler.setTransX(mViewPortHandler.getTransX() + dX);
        invalidate();
    }

    private float targetTransX(float xValue, AxisDependency axis) {
        prepareValuePxMatrix();
        float xRangeInView = mXAxis.mAxisRange / mViewPortHandler.getScaleX();
        return getTransformer(axis).transXForLeftValue(xValue - xRangeInView / 2f);
    }

    private void stopMoveAnimation() {
        if (mMoveAnimator != null) {
            mMoveAnimator.cancel();
            mMoveAnimator = null;
        }
    }

    private void runViewportJob(Runnable job) {
        if (mViewPortHandler.hasChartDimens()) {
            job.run();
        } else {
            mJobs.add(job);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mViewPortHandler.hasChartDimens()) {
            List<Runnable> jobs = new ArrayList<>(mJobs);
            mJobs.clear();
            for (Runnable job : jobs) {
                job.run();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !mTouchEnabled) {
            return false;
        }
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike MPAndroidChart's onDraw, this one draws no limit lines, highlighted values, value
        // labels or markers.
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        prepareValuePxMatrix();
        mXAxisRenderer.computeAxis(getLowestVisibleX(), getHighestVisibleX());
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);

        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        canvas.restoreToCount(save);

        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);

        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);
}
