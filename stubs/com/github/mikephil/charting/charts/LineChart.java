// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry here
// serves: draws each LineDataSet as a straight or cubic line through its entries, with the area
// under it filled when asked (by its fill drawable, else by its colour, see-through).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {

    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        Transformer trans = getTransformer(AxisDependency.LEFT);
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            xs[i] = trans.pixelForX(entry.getX());
            ys[i] = trans.pixelForY(entry.getY());
        }

        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        float k = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, count - 1);
                line.cubicTo(
                        xs[i - 1] + (xs[i] - xs[before]) * k, ys[i - 1] + (ys[i] - ys[before]) * k,
                        xs[i] - (xs[after] - xs[i - 1]) * k, ys[i] - (ys[after] - ys[i - 1]) * k,
                        xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }

        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill here always closes at the bottom of the content area; the library's default
            // fill formatter closes it at zero or at the nearer axis bound.
            float bottom = mViewPortHandler.contentBottom();
            fill.lineTo(xs[count - 1], bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                RectF content = mViewPortHandler.getContentRect();
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                // The fill uses the line colour at a fixed alpha of 85, where the library has
                // separate settings for fill colour and fill alpha.
                mRenderPaint.setColor(set.getColor());
                mRenderPaint.setAlpha(85);
                canvas.drawPath(fill, mRenderPaint);
            }
        }

        mRenderPaint.setColor(set.getColor());
        if (set.getLineWidth() > 0f) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(line, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (set.isDrawCirclesEnabled()) {
            for (int i = 0; i < count; i++) {
                // Circles here are solid 4 dp dots in the line colour, with no hole and no circle
                // colour setting of their own as in the library.
                canvas.drawCircle(xs[i], ys[i], Utils.convertDpToPixel(4f), mRenderPaint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            mRenderPaint.setTextSize(Utils.convertDpToPixel(9f));
            mRenderPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                // The value text is String.valueOf of y, so 3 is shown as "3.0"; the library
                // formats values through the set's value formatter instead.
                String value = String.valueOf(set.getEntryForIndex(i).getY());
                canvas.drawText(value, xs[i], ys[i] - Utils.convertDpToPixel(5f), mRenderPaint);
            }
        }
    }
}
