// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting), which no registry
// here serves: the chart's content area and its horizontal zoom (scale) and scroll (translation).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;
    private float scaleX = 1f;
    private float transX = 0f;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        float offsetLeft = contentRect.left;
        float offsetTop = contentRect.top;
        float offsetRight = chartWidth - contentRect.right;
        float offsetBottom = chartHeight - contentRect.bottom;
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public boolean hasChartDimens() {
        return chartWidth > 0 && chartHeight > 0;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
        limitTransAndScale();
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getTransX() {
        return transX;
    }

    public void setMinimumScaleX(float xScale) {
        minScaleX = Math.max(xScale, 1f);
        limitTransAndScale();
    }

    public void setMaximumScaleX(float xScale) {
        maxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale;
        limitTransAndScale();
    }

    /** Scrolls so that the content is shifted by transX pixels (0 or less), within the limits. */
    public void setTransX(float newTransX) {
        transX = newTransX;
        limitTransAndScale();
    }

    /** Multiplies the scale by factor, keeping the point at pixel x where it is. */
    public void zoom(float factor, float x) {
        float anchor = x - contentRect.left;
        float oldScale = scaleX;
        scaleX = Math.min(Math.max(scaleX * factor, minScaleX), maxScaleX);
        transX = anchor - (anchor - transX) * (scaleX / oldScale);
        limitTransAndScale();
    }

    /** Back to scale 1 and no scroll; the minimum scale is reset to 1 as well. */
    public void fitScreen() {
        minScaleX = 1f;
        scaleX = 1f;
        transX = 0f;
    }

    private void limitTransAndScale() {
        scaleX = Math.min(Math.max(scaleX, minScaleX), maxScaleX);
        float maxTrans = -contentRect.width() * (scaleX - 1f);
        transX = Math.min(Math.max(transX, maxTrans), 0f);
    }
}
