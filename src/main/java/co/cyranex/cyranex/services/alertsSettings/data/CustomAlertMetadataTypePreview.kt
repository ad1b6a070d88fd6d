/*
 * Holds the preview content for one alert metadata type, keyed by id. Every other part may be
 * absent.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import co.cyranex.core.common.WebMarkup
import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
class CustomAlertMetadataTypePreview (
    val id: String,
    @SerialName("feed")
    val alertCenter: WebMarkup? = null,
    val icon: WebMedia? = null,
    val push: WebMarkup? = null
)
