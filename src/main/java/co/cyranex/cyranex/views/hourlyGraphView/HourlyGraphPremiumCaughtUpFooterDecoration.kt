/*
 * Paints an inflated layout onto a RecyclerView's canvas as a footer, just past the last visible
 * child and beneath the items. The binding is inflated on the first onDraw and reused on every
 * later frame.
 */
package co.cyranex.cyranex.views.hourlyGraphView

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.databinding.LayoutHourlyGraphPremiumCaughtUpBinding
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.extensions.end
import co.cyranex.cyranex.utils.extensions.inflater

class HourlyGraphPremiumCaughtUpFooterDecoration : RecyclerView.ItemDecoration() {

    private lateinit var viewBinding: LayoutHourlyGraphPremiumCaughtUpBinding

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        initLayoutIfNeeded(parent.context)
        drawPremiumLayout(parent, c)
    }

    private fun initLayoutIfNeeded(context: Context) {
        if (this::viewBinding.isInitialized) return
        viewBinding =
            LayoutHourlyGraphPremiumCaughtUpBinding.inflate(
                context.inflater,
                null,
                false
            )
    }

    private fun drawPremiumLayout(parent: RecyclerView, c: Canvas) {
        // Nothing is drawn while no item views exist, which also keeps getChildAt below from
        // receiving -1.
        if (parent.childCount == 0) return
        val realView = viewBinding.root
        // The width is fixed exactly to the parent's start padding and the height to the parent's
        // measured height, so a paddingStart of 120 gives a view 120 pixels wide.
        realView.measure(
            View.MeasureSpec.makeMeasureSpec(parent.paddingStart, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY)
        )
        realView.layout(
            parent.end,
            parent.top,
            if (LocaleUtils.isCurrentLocaleRtl()) parent.width - parent.paddingEnd
            else parent.paddingEnd,
            parent.bottom
        )
        val lastChild = parent.getChildAt(parent.childCount - 1)
        // Save and restore keep this translation from shifting later canvas drawing. In RTL the
        // view is moved left by its own width so that its right edge lands on lastChild.end.
        c.save()
        c.translate(
            (if (LocaleUtils.isCurrentLocaleRtl()) lastChild.end - realView.measuredWidth else lastChild.end).toFloat(),
            0f
        )
        realView.draw(c)
        c.restore()
    }
}
