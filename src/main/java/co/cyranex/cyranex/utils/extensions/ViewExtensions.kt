/*
 * Extension functions on View that resolve resources, run short animations, draw a rounded
 * background with a drop shadow, measure geometry and walk view trees. The tree walkers recurse
 * through ViewGroup children. The slide helpers work as a pair by moving translationY between
 * minus the view's height and zero, and isSlideUp reads that offset back. The state they share is
 * limited to the module-level interpolator and ratio constants.
 */
package co.cyranex.cyranex.utils.extensions

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import androidx.core.view.animation.PathInterpolatorCompat

import co.cyranex.cyranex.services.ads.ui.AdView
import co.cyranex.cyranex.utils.CornersRadii
import co.cyranex.cyranex.utils.LocaleUtils

import com.google.android.material.card.MaterialCardView

import kotlin.math.roundToInt

private const val ELEVATION_TO_HORIZONTAL_GRAVITY_RATIO = 2.0f
private const val ELEVATION_TO_VERTICAL_GRAVITY_RATIO = 3.0f
/**
 * Default cubic Bezier easing that the shorter scaleAnimateOnClick overload passes for both the
 * press and the release phase.
 */
private val DEFAULT_INTERPOLATOR: Interpolator = PathInterpolatorCompat.create(0.05f, 0.95f, 0.51f, 1f)

/**
 * Highlights a view in a different background color for short period of time to draw user's attention
 */
fun View.highlight(@ColorRes baseColor: Int, @ColorRes accentColor: Int) {
    // Five keyframes alternate base and accent colors. Over the 1500 ms duration the color
    // therefore pulses to the accent twice, each of the four segments lasting 375 ms, and it ends
    // back on the base color.
    val animation = ValueAnimator.ofArgb(ContextCompat.getColor(context, baseColor),
        ContextCompat.getColor(context, accentColor),
        ContextCompat.getColor(context, baseColor),
        ContextCompat.getColor(context, accentColor),
        ContextCompat.getColor(context, baseColor))
    animation.duration = 1500
    // Cards take the value through setCardBackgroundColor, which tints the card itself. Other
    // views have their background replaced by a plain color.
    animation.addUpdateListener { animator ->
        if (this is MaterialCardView) {
            setCardBackgroundColor(animator.animatedValue as Int)
        }
        else {
            setBackgroundColor(animator.animatedValue as Int)
        }
    }
    animation.start()
}

fun View.scaleAnimateOnClick(downScale: Float, downDurationMilliseconds: Long, upScale: Float, upDurationMilliseconds: Long, scaleTarget: View = this){
    scaleAnimateOnClick(downScale, downDurationMilliseconds, DEFAULT_INTERPOLATOR, upScale, upDurationMilliseconds, DEFAULT_INTERPOLATOR, scaleTarget)
}

fun View.scaleAnimateOnClick(downScale: Float, downDurationMilliseconds: Long, downInterpolator: Interpolator,
                             upScale: Float, upDurationMilliseconds: Long, upInterpolator: Interpolator,
                             scaleTarget: View = this) {
    // Replaces any touch listener already set on this view. The scale can target a different view,
    // such as a parent.
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // animate() starts the property animation by itself, so setting the target scale,
                // easing and duration is enough and no start call is needed.
                scaleTarget.animate().let { animation ->
                    animation.scaleX(downScale)
                    animation.scaleY(downScale)
                    animation.interpolator = downInterpolator
                    animation.duration = downDurationMilliseconds
                }
            }
            // Moving keeps the current scale
            MotionEvent.ACTION_MOVE -> Unit
            else -> {
                scaleTarget.animate().let { animation ->
                    animation.scaleX(upScale)
                    animation.scaleY(upScale)
                    animation.interpolator = upInterpolator
                    animation.duration = upDurationMilliseconds
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        false
    }
}

@ColorInt
fun View.getColorByCondition(condition: Boolean, @ColorRes trueColorResourceId: Int, @ColorRes falseColorResourceId: Int): Int =
    ResourcesCompat.getColor(resources, if (condition) trueColorResourceId else falseColorResourceId, null)

fun View.getDrawableByCondition(condition: Boolean, @DrawableRes trueDrawableResourceId: Int, @DrawableRes falseDrawableResourceId: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, if (condition) trueDrawableResourceId else falseDrawableResourceId, null)

@ColorInt
fun View.getColor(@ColorRes colorResourceId: Int): Int = ResourcesCompat.getColor(resources, colorResourceId, null)

fun View.getFont(fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)

fun View.getDrawable(drawableRes: Int): Drawable? = ResourcesCompat.getDrawable(resources, drawableRes, null)

fun View.getString(@StringRes stringRes: Int, vararg args: Any): String = resources.getString(stringRes, *args)

fun View.getStringByCondition(condition: Boolean, @StringRes trueStringResourceId: Int, @StringRes falseStringResourceId: Int): String =
    context.getStringByCondition(condition, trueStringResourceId, falseStringResourceId)

/**
 * getLocationInWindow fills the array with x at index 0 and y at index 1, and these become the
 * point's x and y.
 */
fun View.getLocationInWindow(): Point = IntArray(2).apply(::getLocationInWindow).let {
    Point(it.first(), it.last())
}

/**
 * Sets view with dynamic shadow depending of [cornerRadius], position according to [shadowGravity] ∈ { TOP, RIGHT, BOTTOM, LEFT, CENTER }
 * and [backgroundColor]. For final results there is a need in [elevation], [shadowColor]. [padElevation] insets the background by the elevation.
 */
@SuppressLint("Range")
fun View.setBackgroundColorWithShadow(@ColorInt shadowColor: Int,
                                      cornerRadius: Float,
                                      @IntRange(from = 0) elevation: Int,
                                      @ColorInt backgroundColor: Int,
                                      shadowGravity: Int = Gravity.BOTTOM,
                                      padElevation: Boolean = false) {
    val radii = CornersRadii.create(cornerRadius)
    // Only exact TOP, BOTTOM and CENTER values match here; LEFT, RIGHT and combined flags fall to
    // the else branch. For elevation 6, BOTTOM shifts the shadow 2 px down and TOP 2 px up. LEFT
    // or RIGHT shift it 3 px down and also 2 px sideways through the horizontal offset below.
    val verticalGravityRatio = when (shadowGravity) {
        Gravity.TOP -> -elevation / ELEVATION_TO_VERTICAL_GRAVITY_RATIO
        Gravity.BOTTOM -> elevation / ELEVATION_TO_VERTICAL_GRAVITY_RATIO
        Gravity.CENTER -> 0F
        else -> elevation / 2F
    }
    val horizontalGravityRatio = when (shadowGravity) {
        Gravity.RIGHT -> elevation / 3F
        Gravity.LEFT -> -elevation / 3F
        else -> 0F
    }
    val shape = ShapeDrawable()
    // With rounded corners the blur follows the radius, so radius 12 gives a blur of 4. With
    // square corners the blur equals the elevation.
    val blurRadius = if (cornerRadius == 0F) {
        elevation.toFloat()
    } else {
        cornerRadius / 3F
    }
    shape.paint.color = backgroundColor
    shape.paint.setShadowLayer(blurRadius, horizontalGravityRatio, verticalGravityRatio, shadowColor)
    shape.shape = RoundRectShape(radii, null, null)
    // Before API 28, hardware acceleration does not draw a paint shadow layer on shapes, so the
    // view is switched to a software layer.
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, shape.paint)
    }
    val layer = LayerDrawable(arrayOf(shape))
    // The insets leave room for the shadow to show: elevation 6 gives 6 px on the left and right
    // and 12 px on the top and bottom.
    if (padElevation) {
        val padding = elevation * 2F
        layer.setLayerInset(0, elevation, padding.roundToInt(), elevation, padding.roundToInt())
    }
    background = layer
}

/**
 * Recurses through groups and adds the byte count of each ImageView's bitmap. Drawables that are
 * not BitmapDrawable, and views of other kinds, add zero.
 */
fun View.getTotalImagesBytesSum() : Int {
    var bytesSum = 0
    if (this is ViewGroup) {
        forEach {
            bytesSum += it.getTotalImagesBytesSum()
        }
    }
    else if (this is ImageView) {
        bytesSum += ((drawable as? BitmapDrawable)?.bitmap?.byteCount ?: 0)
    }
    return bytesSum
}

fun View.destroyAllAdsRecursive(){
    // AdView is checked before ViewGroup, so if an AdView is also a group, its children are not
    // visited.
    if(this is AdView)
        this.destroyNativeAd()
    else if(this is ViewGroup)
        this.forEach { it.destroyAllAdsRecursive() }
}

fun View.toBitmapSnapshot() : Bitmap {
    // Uses the measured size, so the view must already be measured with a nonzero width and
    // height, because Bitmap.createBitmap rejects zero dimensions.
    val viewSizedBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    draw(Canvas(viewSizedBitmap))
    return viewSizedBitmap
}

/**
 * Checks whether [this] view overlaps [otherView]
 */
fun View.isViewOverlapping(otherView: View, includeTranslations: Boolean = true) : Boolean {
    val locationA = IntArray(2)
    val locationB = IntArray(2)
    getLocationOnScreen(locationA)
    otherView.getLocationOnScreen(locationB)

    // The screen location already includes each view's own translation, so it is removed when
    // translations should not count.
    if (!includeTranslations) {
        locationA[0] = (locationA[0] - translationX).roundToInt()
        locationA[1] = (locationA[1] - translationY).roundToInt()
        locationB[0] = (locationB[0] - otherView.translationX).roundToInt()
        locationB[1] = (locationB[1] - otherView.translationY).roundToInt()
    }

    // Both rectangles use measured sizes. Rect.intersect returns true only for a non-empty
    // overlap, so views that merely touch at an edge do not count; it also shrinks rectA to the
    // overlap.
    val rectA = Rect(locationA[0], locationA[1], locationA[0] + measuredWidth, locationA[1] + measuredHeight)
    val rectB = Rect(locationB[0], locationB[1], locationB[0] + otherView.measuredWidth, locationB[1] + otherView.measuredHeight)

    return rectA.intersect(rectB)
}

fun View.slideUp() {
    // Measures with exactly the screen width and an unbounded height so the height is known even
    // before layout. The result overwrites the measured size until the next layout pass.
    measure(View.MeasureSpec.makeMeasureSpec(Resources.getSystem().displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val measureSpecFactor : Float = -1f
    val slideDownValue : Float = measuredHeight * measureSpecFactor
    // Animates translationY from 0 to minus the measured height, for example from 0 to -120 for a
    // 120 px tall view. The end listener then pins that final offset.
    val valueAnimator = ValueAnimator.ofFloat(0f, slideDownValue)
    valueAnimator.addUpdateListener { valueAnimator -> translationY = valueAnimator.animatedValue as Float }
    valueAnimator.doOnEnd {
        translationY = slideDownValue
    }
    valueAnimator.start()
}

fun View.slideDown() {
    // Posting waits until layout has run, so height holds the laid-out size. The animation then
    // runs from minus that height back to 0, undoing slideUp.
    this.post {
        val measureSpecFactor : Float = -1f
        val height: Float = this.height * measureSpecFactor
        ValueAnimator.ofFloat(height, 0f).also { valueAnimator ->
            valueAnimator.addUpdateListener { valueAnimator -> translationY = valueAnimator.animatedValue as Float }
            valueAnimator.doOnEnd {
                translationY = 0f
            }
            valueAnimator.start()
        }
    }
}

/**
 * Any negative offset counts, including one taken partway through an animation.
 */
fun View.isSlideUp() = translationY < 0f

fun View.toggleSelected() { isSelected = !isSelected }

/**
 * In right-to-left locales the end edge is left and the start edge is right; both values are
 * positions in the parent's coordinates.
 */
val View.end get() = if (LocaleUtils.isCurrentLocaleRtl()) { left } else { right }

val View.start get() = if (LocaleUtils.isCurrentLocaleRtl()) { right } else { left }
