/*
 * Serializable account settings; lightningPerimeters is nullable, so a JSON null decodes and
 * callers must handle it.
 */
package co.cyranex.api.internalBackendApi.users.organizationSettings

import co.cyranex.core.models.internalBackendApi.lightningPerimeter.LightningPerimeters
import kotlinx.serialization.Serializable

@Serializable
class AccountSettings(
    val lightningPerimeters: LightningPerimeters?
)
