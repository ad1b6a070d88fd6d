/*
 * Optional preview content for an alert type: alert-center and push markup plus an icon.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import co.cyranex.core.common.WebMarkup
import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * alertCenter uses the serialized key feed, and any absent key decodes to null.
 */
@Serializable
class AlertMetadataTypePreview(
    @SerialName("feed") val alertCenter: WebMarkup? = null,
    val icon: WebMedia? = null,
    val push: WebMarkup? = null
)
