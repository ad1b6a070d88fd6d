// Stand-in for MPAndroidChart's Transformer (com.github.mikephil.charting), which no registry here
// serves: turns chart values into pixels and back, through the axis ranges and the viewport.
package com.github.mikephil.charting.utils;

public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX;
        yMin = yChartMin;
        yRange = deltaY;
    }

    public float pixelForX(float x) {
        return mViewPortHandler.contentLeft() + mViewPortHandler.getTransX()
                + (x - xMin) / xRange * mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
    }

    public float pixelForY(float y) {
        return mViewPortHandler.contentBottom() - (y - yMin) / yRange * mViewPortHandler.contentHeight();
    }

    public float valueForPixelX(float px) {
        return xMin + (px - mViewPortHandler.contentLeft() - mViewPortHandler.getTransX())
                / (mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX()) * xRange;
    }

    /** The translation that puts value x at the content's left edge. */
    public float transXForLeftValue(float x) {
        return -(x - xMin) / xRange * mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
    }
}
