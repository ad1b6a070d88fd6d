package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.locations.domain.Location
import kotlinx.serialization.Serializable

/**
 * A user saved choices (or predetermined values) that are used for the widget.
 */
@Serializable
data class WidgetAttributes(
    val backgroundOpacity: Int,
    val theme: AppTheme,
    val location: Location
) {
    companion object {
        /**
         * Used when the user has saved no choices. An opacity of 255 is fully opaque, and the
         * theme follows the system.
         */
        val DEFAULT = WidgetAttributes(
            backgroundOpacity = 255, // 100%
            theme = AppTheme.UseSystemDefault,
            location = Location.predeterminedDeviceLocation
        )
    }
}
