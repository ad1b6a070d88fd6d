// Stand-in for MPAndroidChart's XAxisRenderer (com.github.mikephil.charting), which no registry here
// serves: draws the x axis's labels (above or below the content) and its vertical grid lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis's grid lines and labels, without the library's limit lines or label rotation.
 */
public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.pixelForX(mXAxis.mEntries[i]);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        prepareLabelPaint();
        float offset = Utils.convertDpToPixel(mXAxis.getYOffset());
        // Any position but BOTTOM, BOTH_SIDED and the inside ones included, draws labels above the
        // content, unlike the library.
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float value = labelValue(i);
            float x = mTrans.pixelForX(value);
            if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) {
                continue;
            }
            String label = mXAxis.getValueFormatter().getAxisLabel(value, mXAxis);
            if (label == null || label.isEmpty()) {
                continue;
            }
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mAxisLabelPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(x, mViewPortHandler.getChartWidth() - half));
            }
            float y = bottom
                    ? mViewPortHandler.contentBottom() + offset + mAxisLabelPaint.getTextSize()
                    : mViewPortHandler.contentTop() - offset;
            c.drawText(label, x, y, mAxisLabelPaint);
        }
    }
}
