/*
 * Paints a premium prompt with constructor-supplied texts just past the last visible RecyclerView
 * child and turns taps on it into clickAction calls. The first onDraw inflates and fills the
 * binding, registers an item touch listener on that RecyclerView, then paints the root view onto
 * the canvas. Touch events pass through a lazily built GestureDetector, and a confirmed single tap
 * on the last adapter item inside the prompt's strip runs clickAction. The listener exists only
 * after inflation, so the tap check can always read the binding.
 */
package co.cyranex.cyranex.views.hourlyGraphView

import android.content.Context
import android.graphics.Canvas
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.databinding.LayoutHourlyGraphPremiumFooterBinding
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.extensions.end
import co.cyranex.cyranex.utils.extensions.inflater

class HourlyGraphPremiumFooterDecoration(
    private val title: String,
    private val description: String,
    private val ctaLabel: String
) : RecyclerView.ItemDecoration() {

    /**
     * This is read at click time, so reassigning it later still takes effect; by default it does
     * nothing.
     */
    var clickAction: () -> Unit = {}

    private lateinit var viewBinding: LayoutHourlyGraphPremiumFooterBinding
    /**
     * This stays null until the first draw and is never replaced afterwards, so the touch listener
     * is added only once per decoration.
     */
    private var listener: RecyclerView.OnItemTouchListener? = null

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        initLayoutIfNeeded(parent.context)
        addClickListenerIfNeeded(parent)
        drawPremiumLayout(parent, c)
    }

    private fun initLayout(title: String, description: String, ctaLabel: String) {
        viewBinding.run {
            hourlyGraphPremiumFooterTitle.text = title
            hourlyGraphPremiumFooterDescription.text = description
            hourlyGraphPremiumFooterGetPremium.text = ctaLabel
        }
    }

    private fun initLayoutIfNeeded(context: Context) {
        if (this::viewBinding.isInitialized) return
        viewBinding =
            LayoutHourlyGraphPremiumFooterBinding.inflate(
                context.inflater,
                null,
                false
            )
        // The texts are written only once, right after inflation.
        initLayout(title, description, ctaLabel)
    }

    private fun addClickListenerIfNeeded(parent: RecyclerView) {
        if (listener == null) {
            listener = createOnItemTouchListener()
            parent.addOnItemTouchListener(
                listener!!
            )
        }
        // This check keeps a new click listener from being set on the button on every frame.
        if (!viewBinding.hourlyGraphPremiumFooterGetPremium.hasOnClickListeners()) {
            viewBinding.hourlyGraphPremiumFooterGetPremium.setOnClickListener {
                clickAction()
            }
        }
    }

    private fun drawPremiumLayout(parent: RecyclerView, c: Canvas) {
        // Nothing is drawn without item views, which keeps getChildAt from receiving -1. The view
        // is sized to the parent's start padding and full height.
        if (parent.childCount == 0) return
        val realView = viewBinding.root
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
        c.save()
        c.translate(
            (if (LocaleUtils.isCurrentLocaleRtl()) lastChild.end - realView.measuredWidth else lastChild.end).toFloat(),
            0f
        )
        realView.draw(c)
        c.restore()
    }

    private class GestureListener(
        private val recyclerView: RecyclerView,
        private val hourlyGraphPremiumFooterDecoration: HourlyGraphPremiumFooterDecoration
    ) :
        GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A tap with no child view under it is ignored.
            val childView: View = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
            recyclerView.getChildViewHolder(childView)?.let {
                // A null adapter makes the right side null, so the match fails. Only the final
                // adapter position qualifies: an itemCount of 24 requires position 23.
                if (it.adapterPosition != RecyclerView.NO_POSITION &&
                    it.adapterPosition == recyclerView.adapter?.itemCount?.minus(1) &&
                    isTapInsideLayout(
                        recyclerView,
                        e.x,
                        e.y
                    )
                ) {
                    hourlyGraphPremiumFooterDecoration.clickAction()
                    return true
                }
            }
            return false
        }

        /**
         * The hit strip sits at the parent's right edge in LTR and its left edge in RTL. With a
         * width of 1080 and a measured width of 120, x must fall in 960..1080 in LTR or 0..120 in
         * RTL. The y range covers the full height, since the view was measured to the parent's
         * height.
         */
        private fun isTapInsideLayout(
            parent: RecyclerView,
            x: Float,
            y: Float
        ): Boolean = x in (if (LocaleUtils.isCurrentLocaleRtl()) 0f else (parent.width - hourlyGraphPremiumFooterDecoration.viewBinding.root.measuredWidth).toFloat())..(if (LocaleUtils.isCurrentLocaleRtl()) hourlyGraphPremiumFooterDecoration.viewBinding.root.measuredWidth.toFloat() else parent.width.toFloat()) &&
                y in (parent.measuredHeight - hourlyGraphPremiumFooterDecoration.viewBinding.root.measuredHeight).toFloat()..parent.measuredHeight.toFloat()
    }

    private fun createOnItemTouchListener() = object : RecyclerView.SimpleOnItemTouchListener() {

        private lateinit var gestureDetector: GestureDetector

        // Every event is fed to the detector, and its result decides whether the RecyclerView's
        // touch is intercepted.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            createGestureDetectorIfNeeded(rv)
            return gestureDetector.onTouchEvent(e)
        }

        private fun createGestureDetectorIfNeeded(recyclerView: RecyclerView) {
            if (this::gestureDetector.isInitialized) return
            gestureDetector = GestureDetector(
                recyclerView.context,
                GestureListener(
                    recyclerView,
                    this@HourlyGraphPremiumFooterDecoration
                )
            )
        }
    }
}
