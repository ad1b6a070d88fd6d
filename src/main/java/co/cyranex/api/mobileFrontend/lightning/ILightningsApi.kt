/*
 * Declares a suspending fetch of lightning strikes, optionally limited by a start date.
 */
package co.cyranex.api.mobileFrontend.lightning

import java.util.Date

interface ILightningsApi {
    suspend fun getLightnings(since: Date?): LightningsResponse
}
