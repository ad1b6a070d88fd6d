/*
 * Models a serializable storm as an ordered trajectory of timestamped points, an uncertainty cone
 * given as coordinates, and an optional share URL. Each point keeps its raw category string, which
 * is turned into a StormCategory only when first read. The storm's severity is then taken from
 * whichever point's category has the highest severity value.
 */
package co.cyranex.cyranex.features.storms.domain

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.media.WebMedia
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A storm with its trajectory, uncertainty cone and the highest severity reached along its trajectory.
 */
@Serializable
data class Storm(
    val id: String,
    val name: String,
    val trajectory: List<TrajectoryPoint>,
    val uncertaintyCone: List<Coordinate>,
    val shareStormUrl: String? = null,
) {
    @Serializable
    data class TrajectoryPoint(
        @SerialName("coordinates")
        val coordinate: Coordinate,
        @Contextual
        val timestamp: Date,
        val hurricaneCategory: Int? = null,
        @SerialName("stormCategory")
        val stormCategoryString: String = "",
        val isPastPoint: Boolean,
        val icon: WebMedia,
        val selectedIcon: WebMedia,
        @Contextual
        val advisoryDate: Date? = null, // When did this model's forecast come out
        val fields: List<List<Param>> = listOf(),
        val shouldAnimatePath: Boolean,
    ) {
        @Serializable
        data class Param(
            val name: String,
            val icon: WebMedia,
            val field: HYPMeasurement? = null,
            val fieldFormat: String? = null,
        )

        /**
         * Delegated with no backing field, so it is not serialized; the lookup runs once, on first
         * access, and the empty-string default goes through the same lookup.
         */
        val stormCategory: StormCategory by lazy {
            StormCategory.getByStringApiNameOrDefault(stormCategoryString)
        }
    }

    /**
     * Null only for an empty trajectory; on ties maxByOrNull keeps the first point, so severities
     * 1, 3, 3 yield the second point's category.
     */
    val severity: StormCategory? by lazy {
        trajectory.maxByOrNull { it.stormCategory.severity }?.stormCategory
    }
}
