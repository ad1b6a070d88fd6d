/*
 * Kinds of map assets, each serialized under a lower-camel-case code, such as "savedLocation" for
 * SavedLocation, while the Kotlin constants keep upper-camel names.
 */
package co.cyranex.core.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MapAssetType {
    @SerialName("point")
    Point,

    @SerialName("savedLocation")
    SavedLocation,

    @SerialName("polygon")
    Polygon,

    @SerialName("hub")
    Hub,

    @SerialName("polyline")
    Polyline,

    @SerialName("asset")
    Asset,

    @SerialName("lightning")
    Lightning,

    @SerialName("plane")
    Plane,

    @SerialName("storm")
    Storm
}
