/*
 * Bundles one storm's uncertainty cone, trajectory polylines, path animations and point markers
 * into a single composite map asset of type Storm. The companion's create builds each part from
 * the storm's data through StormRenderer, passing the storm id to each part. The flattened assets
 * list and the asset's location are both derived from those parts when the object is constructed.
 */
package co.cyranex.cyranex.features.storms.ui

import android.content.Context
import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.hypmap.assets.concretes.PolygonMapAsset
import co.cyranex.hypmap.assets.concretes.PolylineMapAsset
import co.cyranex.hypmap.assets.interfaces.ICompositeMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset

data class StormMapAsset (
    override val id: String,
    val trajectoryCone: PolygonMapAsset,
    val trajectoryPolylines: List<PolylineMapAsset>,
    val trajectoryPathAnimations: List<StormTrajectoryPathAnimationMapAsset>,
    val trajectoryPoints: List<StormTrajectoryPointMapAsset>,
):ICompositeMapAsset{
    /**
     * The cone comes first, followed by the polylines, the path animations and the points, each
     * group in its own list order.
     */
    override val assets: List<IMapAsset> = listOf(trajectoryCone, *trajectoryPolylines.toTypedArray(), *trajectoryPathAnimations.toTypedArray(), *trajectoryPoints.toTypedArray())
    /**
     * The cone sits at index 0 of assets, so this search always finds it and never throws; the
     * composite's location is the cone's location.
     */
    override val location: HYPLocation = assets.first { it is PolygonMapAsset }.location
    override val type: MapAssetType = MapAssetType.Storm

    companion object{
        /**
         * A suspend function, so it has to be called from a coroutine.
         */
        suspend fun create(storm: Storm, context: Context): StormMapAsset =
            StormMapAsset(
                id = storm.id,
                trajectoryCone = StormRenderer.createStormConePolygon(storm.id, storm.uncertaintyCone),
                trajectoryPolylines = StormRenderer.createTrajectoryPolylines(storm.id, storm.trajectory),
                trajectoryPathAnimations = StormRenderer.createStormPathAnimations(storm.id, storm.trajectory, context),
                trajectoryPoints = StormRenderer.createTrajectoryPoints(storm, context)
            )
    }
}
