// Stand-in for MPAndroidChart's YAxisRenderer (com.github.mikephil.charting), which no registry here
// serves: draws a y axis's horizontal grid lines, its line and its labels beside the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis's grid lines, line and labels; labels always sit outside at a fixed 5 dp gap,
 * ignoring the axis's label position and x offset, unlike the library.
 */
public class YAxisRenderer extends AxisRenderer {

    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mYAxis.getGridColor());
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float y = mTrans.pixelForY(mYAxis.mEntries[i]);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        // Uses the grid colour, not the library's axis line colour.
        mAxisLinePaint.setColor(mYAxis.getGridColor());
        float x = left() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        prepareLabelPaint();
        mAxisLabelPaint.setTextAlign(left() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = Utils.convertDpToPixel(5f);
        float x = left() ? mViewPortHandler.contentLeft() - gap : mViewPortHandler.contentRight() + gap;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float value = labelValue(i);
            String label = mYAxis.getValueFormatter().getAxisLabel(value, mYAxis);
            c.drawText(label, x, mTrans.pixelForY(value) + mAxisLabelPaint.getTextSize() / 3f, mAxisLabelPaint);
        }
    }

    private boolean left() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }
}
