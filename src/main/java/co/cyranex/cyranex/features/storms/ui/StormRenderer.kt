/*
 * Builds the map assets for one storm: its trajectory segments as polylines, a marker per
 * trajectory point with icons loaded from the web, the uncertainty cone as a polygon, and arrow
 * animations between points. Each public builder is a suspend function that does its work on
 * Dispatchers.Default, so callers can start it from the main thread. The object holds no mutable
 * state, so the builders can be called in any order and each call returns new assets.
 */
package co.cyranex.cyranex.features.storms.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.map.domain.MapOverlaysZOrder
import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.core.color.changeOpacity
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.CoordinateList
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.hypmap.assets.concretes.PolygonMapAsset
import co.cyranex.hypmap.assets.concretes.PolylineMapAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object StormRenderer {
	/**
	 * Applied to white in buildStormConePolygon, for both the cone's outline and its fill.
	 */
	const val STORM_CONE_OPACITY = 0.30f
	const val STORM_TRAJECTORY_OPACITY = 1f
	const val STORM_FADED_OPACITY = 0.1f

	suspend fun createTrajectoryPolylines(
		stormId: String,
		trajectoryPoints: List<Storm.TrajectoryPoint>
	): List<PolylineMapAsset> = withContext(Dispatchers.Default) {
		buildTrajectoryPolylines(trajectoryPoints, stormId)
	}

	suspend fun createTrajectoryPoints(
		storm: Storm,
		context: Context
	): List<StormTrajectoryPointMapAsset> {
		// Read before switching dispatchers, and used as both width and height, so each icon is
		// loaded as a square of this many pixels.
		val dimenSize = context.resources.getDimensionPixelSize(R.dimen.storm_trajectory_point_dimen)
		return withContext(Dispatchers.Default) {
			// One marker per trajectory point; the storm and the point's index go into
			// AdditionalData. Each point waits for two bitmap loads, selected then deselected,
			// before the next point starts.
			storm.trajectory.mapIndexed { index, trajectoryPoint ->
				StormTrajectoryPointMapAsset(
					stormId = storm.id,
					coordinate = trajectoryPoint.coordinate,
					additionalData = StormTrajectoryPointMapAsset.AdditionalData(storm, index),
					name = "",
					selectedBitmap = WebMediaLoader.loadAsBitmapSuspending(
						trajectoryPoint.selectedIcon,
						dimenSize,
						dimenSize,
						context
					),
					deselectedBitmap = WebMediaLoader.loadAsBitmapSuspending(
						trajectoryPoint.icon,
						dimenSize,
						dimenSize,
						context
					),
					positionAnchorRelativeToDisplayIcon = PointF(0.5f, 0.5f)
				)
			}
		}
	}

	suspend fun createStormConePolygon(
		stormId: String,
		uncertaintyCone: List<Coordinate>?
	): PolygonMapAsset = withContext(Dispatchers.Default) {
		buildStormConePolygon(stormId, uncertaintyCone)
	}

	suspend fun createStormPathAnimations(
		stormId: String,
		trajectoryPoints: List<Storm.TrajectoryPoint>,
		context: Context
	): List<StormTrajectoryPathAnimationMapAsset> = withContext(Dispatchers.Default) {
		try {
			// Example: with three points where the first two have shouldAnimatePath set, this
			// yields arrows 0→1 and 1→2. The last point never yields an arrow, even when flagged,
			// because it has no following point.
			trajectoryPoints.mapIndexedNotNull { index, point ->
				if (point.shouldAnimatePath) {
					// the path animates towards the following trajectory point, if there is one
					trajectoryPoints.getOrNull(index + 1)?.let { nextPoint ->
						StormTrajectoryPathAnimationMapAsset(
							name = stormId + "_" + point.coordinate + "_" + nextPoint,
							originCoordinate = point.coordinate,
							destinationCoordinate = nextPoint.coordinate,
							context = context
						)
					}
				} else {
					null
				}
			}
		} catch (ex: Exception) {
			// Any exception thrown while building, such as from the drawable cast in the asset's
			// constructor, is logged and turns into an empty list, so the storm shows no arrows
			// instead of failing.
			LoggerFactory.get.error(
				"StormRenderer",
				"An error occurred while creating storm trajectory polyline - $ex"
			)
			emptyList()
		}
	}

	/**
	 * One line from each trajectory point to the next, in the first point's colours: a wider line
	 * in its background colour lies under it, except where that colour is transparent.
	 */
	private fun buildTrajectoryPolylines(
		trajectoryPoints: List<Storm.TrajectoryPoint>,
		stormId: String
	): List<PolylineMapAsset> = trajectoryPoints.zipWithNext().flatMapIndexed { index, (point, nextPoint) ->
		val coordinates = CoordinateList(listOf(point.coordinate, nextPoint.coordinate))
		// Background and foreground lines share this z index; the background is listed first.
		val zIndex = MapOverlaysZOrder.StormTrajectoryPolyline.zIndex
		// Example: with three points where only the first is a past point, segment 0 gives a
		// single 2 dp grey line and segment 1 gives a 4 dp white line plus a 2 dp black line,
		// three assets in all.
		listOfNotNull(
			point.lineBackgroundColor.takeIf { it != Color.TRANSPARENT }?.let {
				// The segment index in each name keeps names unique within one storm.
				PolylineMapAsset("${stormId}_trajectoryBackground_$index", stormId, coordinates,
					it.changeOpacity(STORM_TRAJECTORY_OPACITY), zIndex, TRAJECTORY_BACKGROUND_WIDTH_DP.dpToPx().toFloat())
			},
			PolylineMapAsset("${stormId}_trajectory_$index", stormId, coordinates,
				point.lineColor.changeOpacity(STORM_TRAJECTORY_OPACITY), zIndex, TRAJECTORY_WIDTH_DP.dpToPx().toFloat())
		)
	}

	/**
	 * The cone around the trajectory, white at the cone's opacity; without a cone it has no
	 * coordinates and draws nothing.
	 */
	private fun buildStormConePolygon(stormId: String, uncertaintyCone: List<Coordinate>?): PolygonMapAsset {
		val coneColor = Color.WHITE.changeOpacity(STORM_CONE_OPACITY)
		return PolygonMapAsset("${stormId}_cone", stormId, CoordinateList(uncertaintyCone.orEmpty()), coneColor,
			MapOverlaysZOrder.StormConePolygon.zIndex, fillColor = coneColor)
	}

	/**
	 * Widths are in dp and are converted to pixels with dpToPx each time a line is built.
	 */
	private const val TRAJECTORY_WIDTH_DP = 2
	private const val TRAJECTORY_BACKGROUND_WIDTH_DP = 4

	/**
	 * Past segments are drawn grey and future ones black.
	 */
	private val Storm.TrajectoryPoint.lineColor: Int
		get() = when {
			isPastPoint -> Color.parseColor("#8C8C8C")
			else -> Color.BLACK
		}

	/**
	 * Transparent here makes buildTrajectoryPolylines leave out the background line for past
	 * segments.
	 */
	private val Storm.TrajectoryPoint.lineBackgroundColor: Int
		get() = when {
			isPastPoint -> Color.TRANSPARENT
			else -> Color.WHITE
		}
}
