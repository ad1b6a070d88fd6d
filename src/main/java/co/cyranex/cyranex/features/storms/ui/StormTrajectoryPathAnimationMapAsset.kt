/*
 * An animated map marker that draws an arrow from a trajectory point toward the next one, rotated
 * by the bearing between them. Every animation step paints a new bitmap as wide as the arrow
 * drawable and as tall as the on-screen distance between the two points; the arrow grows upward
 * with progress. It fades in over the first fifth of each 1.5-second cycle and fades out over the
 * last fifth. The screen distance is cached in distanceInPixels: it is measured on the first step
 * and measured again whenever the zoom changes.
 */
package co.cyranex.cyranex.features.storms.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.NinePatchDrawable
import androidx.core.content.ContextCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.map.domain.MapPointsZOrder
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.CoordinateList
import co.cyranex.hypmap.IAnimationStepListener
import co.cyranex.hypmap.IMapCoordinateScreenConverter
import co.cyranex.hypmap.ViewPortBounds
import co.cyranex.hypmap.assets.concretes.AnimatedMapAsset
import co.cyranex.hypmap.assets.viewPortBounds
import co.cyranex.hypmap.google.bearingTo
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

private const val ANIMATION_DURATION = 1500L

/**
 * Parts of the animation's progress in which the arrow fades in, and then out.
 */
private val APPEARANCE_ALPHA_RELATIVE_RANGE = 0f..0.2f
/**
 * Between 0.2 and 0.8 of progress neither range applies, so the arrow is fully opaque there.
 */
private val DISAPPEARANCE_ALPHA_RELATIVE_RANGE = 0.8f..1f

class StormTrajectoryPathAnimationMapAsset(
	name: String,
	originCoordinate: Coordinate,
	private val destinationCoordinate: Coordinate,
	context: Context
) : AnimatedMapAsset(
	name = name,
	coordinate = originCoordinate,
	animationDuration = ANIMATION_DURATION,
	repeatCount = -1,
	rotation = originCoordinate.bearingTo(destinationCoordinate),
	zIndex = MapPointsZOrder.SelectedStormTrajectoryPath.zIndex,
	additionalData = destinationCoordinate.toString()
) {

	/**
	 * The bounds span both endpoints, so the arrow counts as visible whenever either end is in
	 * view.
	 */
	override val assetVisibilityBounds: ViewPortBounds? =
		CoordinateList(listOf(originCoordinate, destinationCoordinate)).viewPortBounds

	private val ninePatchDrawable =
		ContextCompat.getDrawable(context, R.drawable.ic_storm_path_arrow) as NinePatchDrawable
	/**
	 * Example: an intrinsic width of 30 px gives 19.8, which rounds to 20 px.
	 */
	private val drawableWidth = (ninePatchDrawable.intrinsicWidth * 0.66).roundToInt()
	/**
	 * -1 means not measured yet; onAnimationStep checks for it before drawing.
	 */
	private var distanceInPixels: Float = -1f

	override fun onMapZoomChanged(
		newZoomLevel: Float,
		previousZoomLevel: Float,
		mapCoordinateScreenConverter: IMapCoordinateScreenConverter
	) {
		// Zooming changes how far apart the two points are on screen, so the bitmap height must be
		// measured again.
		recalculateDistancePx(coordinate, destinationCoordinate, mapCoordinateScreenConverter)
	}

	override fun onMapViewportChanged() {
		// nothing to do here
	}

	override fun onAnimationStep(
		currentAnimationStep: IAnimationStepListener.AnimationStep,
		animationProgress: Float,
		mapCoordinateScreenConverter: IMapCoordinateScreenConverter
	): IAnimationStepListener.AnimationStep {
		if (distanceInPixels == -1f) {
			recalculateDistancePx(coordinate, destinationCoordinate, mapCoordinateScreenConverter)
		}
		val intHeight = distanceInPixels.roundToInt()
		// No frame is drawn while the distance is zero or still -1, for example when a point could
		// not be placed on screen; the previous step is returned unchanged.
		if (intHeight <= 0) {
			return currentAnimationStep
		}
		val intWidth = drawableWidth
		val bitmap = Bitmap.createBitmap(intWidth, intHeight, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)

		// the drawn part grows from the bottom of the bitmap upwards as the progress advances
		val drawRect = (distanceInPixels - animationProgress * distanceInPixels).roundToInt()
		ninePatchDrawable.setBounds(0, drawRect, intWidth, intHeight)
		ninePatchDrawable.alpha = resolveAlphaByProgress(animationProgress)
		ninePatchDrawable.draw(canvas)
		// The rotation is the bearing computed at construction, so the bitmap's height runs from
		// origin to destination.
		return IAnimationStepListener.AnimationStep(bitmap, rotation)
	}

	private fun resolveAlphaByProgress(animationProgress: Float): Int {
		val alpha = when {
			// Each boundary belongs to a fade range: at 0.2 this range gives 1, and at 0.8 the
			// reversed one gives 1 - 0, so both give full alpha.
			animationProgress in APPEARANCE_ALPHA_RELATIVE_RANGE -> {
				getRelativeAlpha(
					APPEARANCE_ALPHA_RELATIVE_RANGE,
					animationProgress,
					false
				)
			}
			animationProgress in DISAPPEARANCE_ALPHA_RELATIVE_RANGE -> {
				getRelativeAlpha(
					DISAPPEARANCE_ALPHA_RELATIVE_RANGE,
					animationProgress,
					true
				)
			}
			else -> null
		}
		// Example: progress 0.1 gives 0.5, times 255 is 127.5, which rounds to 128; progress 0.9
		// gives the same while fading out.
		return alpha?.times(255)?.roundToInt() ?: 255
	}

	private fun getRelativeAlpha(
		range: ClosedFloatingPointRange<Float>,
		progressInRange: Float,
		reverseOpacityDirection: Boolean
	): Float {
		// Maps the progress to 0..1 within the range; coerceIn clamps values that fall outside it.
		val value = (progressInRange.coerceIn(range) - range.start) / (range.endInclusive - range.start)
		return if (reverseOpacityDirection) {
			(1f - value)
		} else {
			value
		}
	}

	private fun recalculateDistancePx(
		originCoordinate: Coordinate,
		destinationCoordinate: Coordinate,
		mapCoordinateScreenConverter: IMapCoordinateScreenConverter
	) {
		// If either point cannot be converted to a screen location, the method returns early and
		// the previous distance stays.
		val startPointF =
			mapCoordinateScreenConverter.toScreenLocation(originCoordinate)?.let { pointF ->
				PointF(pointF)
			} ?: return
		val endPointF =
			mapCoordinateScreenConverter.toScreenLocation(destinationCoordinate)?.let { pointF ->
				PointF(pointF)
			} ?: return
		// Straight-line pixel distance; for example, points (0,0) and (30,40) are 50 px apart.
		distanceInPixels = abs(
			hypot(
				(endPointF.x - startPointF.x).toDouble(),
				(endPointF.y - startPointF.y).toDouble()
			)
		).toFloat()
	}
}
