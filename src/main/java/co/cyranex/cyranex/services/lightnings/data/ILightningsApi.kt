/*
 * Declares suspend calls that fetch lightnings either for one coordinate or for all of them, with
 * a nullable since date.
 */
package co.cyranex.cyranex.services.lightnings.data

import co.cyranex.cyranex.services.lightnings.domain.CCLightningsResponse
import co.cyranex.core.common.Coordinate
import java.util.Date

interface ILightningsApi {
    suspend fun getLightningsForCoordinate(coordinate: Coordinate): CCLightningsResponse
    suspend fun getAllLightnings(since: Date?): CCLightningsResponse
}
