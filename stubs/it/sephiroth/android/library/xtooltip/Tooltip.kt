// Stand-in for xtooltip's Tooltip (it.sephiroth.android.library.xtooltip), which no registry here
// serves: a popup bubble with a text (and an arrow) shown next to an anchor view, closed by the
// touches its ClosePolicy names, optionally floating up and down. The style is applied as the
// text's appearance.
package it.sephiroth.android.library.xtooltip

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.TextViewCompat

class Tooltip private constructor(private val context: Context, private val builder: Builder) {

    /**
     * Only TOP exists in this stub, unlike the xtooltip library, whose Gravity also has LEFT,
     * RIGHT, BOTTOM and CENTER.
     */
    enum class Gravity { TOP }

    /** A floating movement of radiusDp up and down, each way taking duration ms. */
    class Animation(val radiusDp: Float, val duration: Long) {
        companion object {
            val SLOW = Animation(4f, 600)
        }
    }

    private val density = context.resources.displayMetrics.density
    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
    private var onHidden: ((Tooltip) -> Unit)? = null
    private var floating: ValueAnimator? = null
    private var follower: ViewTreeObserver.OnPreDrawListener? = null
    private var anchorView: View? = null

    val isShowing: Boolean get() = popup.isShowing

    init {
        val background = Color.parseColor("#E6333333")
        val label = TextView(context).apply {
            setTextColor(Color.WHITE)
            builder.styleId?.let { TextViewCompat.setTextAppearance(this, it) }
            builder.typeface?.let { typeface = it }
            builder.maxWidth?.let { maxWidth = it }
            text = builder.text
            val padding = (8 * density).toInt()
            setPadding(padding, padding, padding, padding)
            this.background = GradientDrawable().apply {
                setColor(background)
                cornerRadius = 4 * density
            }
        }
        content.addView(label)
        if (builder.arrow) {
            val width = 12 * density
            val height = 6 * density
            val triangle = Path().apply {
                moveTo(0f, 0f)
                lineTo(width, 0f)
                lineTo(width / 2f, height)
                close()
            }
            content.addView(View(context).apply {
                this.background = ShapeDrawable(PathShape(triangle, width, height)).apply { paint.color = background }
            }, LinearLayout.LayoutParams(width.toInt(), height.toInt()).apply {
                gravity = android.view.Gravity.CENTER_HORIZONTAL
            })
        }
        popup.isOutsideTouchable = builder.closePolicy.outside
        popup.setTouchInterceptor { _, event ->
            val inside = event.actionMasked == MotionEvent.ACTION_DOWN
            val outside = event.actionMasked == MotionEvent.ACTION_OUTSIDE
            if ((inside && builder.closePolicy.inside) || (outside && builder.closePolicy.outside)) {
                dismiss()
                builder.closePolicy.consume
            } else {
                false
            }
        }
        popup.setOnDismissListener {
            floating?.cancel()
            follower?.let { anchorView?.viewTreeObserver?.takeIf { observer -> observer.isAlive }?.removeOnPreDrawListener(it) }
            onHidden?.invoke(this)
        }
    }

    fun doOnHidden(func: ((tooltip: Tooltip) -> Unit)?): Tooltip {
        onHidden = func
        return this
    }

    /** Shows the tooltip above its anchor (parent when none was given); kept on the screen if asked. */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean = false) {
        // The gravity argument is ignored in this stub, so the bubble always goes above the
        // anchor, unlike xtooltip, which places it on the side that the gravity names.
        val anchor = builder.anchor ?: parent
        if (popup.isShowing || !anchor.isAttachedToWindow) return
        anchorView = anchor
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val (x, y) = position(anchor, fitToScreen)
        popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y)
        if (builder.follow) {
            follower = ViewTreeObserver.OnPreDrawListener {
                if (popup.isShowing) {
                    val (newX, newY) = position(anchor, fitToScreen)
                    popup.update(newX, newY, -1, -1)
                }
                true
            }
            anchor.viewTreeObserver.addOnPreDrawListener(follower)
        }
        anchor.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                dismiss()
            }
        })
        builder.floatingAnimation?.let { animation ->
            val radius = animation.radiusDp * density
            floating = ObjectAnimator.ofFloat(content, View.TRANSLATION_Y, -radius, radius).apply {
                duration = animation.duration
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    private fun position(anchor: View, fitToScreen: Boolean): Pair<Int, Int> {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        var x = location[0] + anchor.width / 2 - content.measuredWidth / 2 + builder.xOffset
        var y = location[1] - content.measuredHeight + builder.yOffset
        if (fitToScreen) {
            val screenWidth = context.resources.displayMetrics.widthPixels
            x = x.coerceIn(0, maxOf(0, screenWidth - content.measuredWidth))
            y = maxOf(0, y)
        }
        return x to y
    }

    class Builder(private val context: Context) {
        internal var anchor: View? = null
        internal var xOffset = 0
        internal var yOffset = 0
        internal var follow = false
        internal var text: CharSequence = ""
        internal var styleId: Int? = null
        internal var typeface: Typeface? = null
        internal var maxWidth: Int? = null
        internal var arrow = true
        internal var floatingAnimation: Animation? = null
        internal var closePolicy = ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME

        fun anchor(view: View, xoff: Int = 0, yoff: Int = 0, follow: Boolean = false): Builder {
            anchor = view
            xOffset = xoff
            yOffset = yoff
            this.follow = follow
            return this
        }

        fun text(text: CharSequence): Builder {
            this.text = text
            return this
        }

        fun styleId(styleId: Int?): Builder {
            this.styleId = styleId
            return this
        }

        fun typeface(typeface: Typeface?): Builder {
            this.typeface = typeface
            return this
        }

        fun maxWidth(maxWidth: Int): Builder {
            this.maxWidth = maxWidth
            return this
        }

        fun arrow(value: Boolean): Builder {
            arrow = value
            return this
        }

        fun floatingAnimation(animation: Animation?): Builder {
            floatingAnimation = animation
            return this
        }

        fun closePolicy(policy: ClosePolicy): Builder {
            closePolicy = policy
            return this
        }

        fun create(): Tooltip = Tooltip(context, this)
    }
}
