package co.cyranex.api.internalBackendApi.users.organizationSettings

import co.cyranex.core.models.internalBackendApi.lightningPerimeter.LightningPerimeters

/**
 * lightningPerimeters is nullable, so callers must handle it being absent.
 */
class AccountSettings(
    val lightningPerimeters: LightningPerimeters?
)
