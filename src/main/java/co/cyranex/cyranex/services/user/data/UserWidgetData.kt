/*
 * Serializable widget payload of coordinates and size. When type is absent on decode, it takes the
 * value "Unknown".
 */
package co.cyranex.cyranex.services.user.data

import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetSize
import kotlinx.serialization.Serializable

@Serializable
class UserWidgetData(
    val lat: Double,
    val lon: Double,
    val size: WidgetSize,
    val type: String = "Unknown"
)
