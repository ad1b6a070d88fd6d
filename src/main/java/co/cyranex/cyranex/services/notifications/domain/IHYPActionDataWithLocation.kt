/*
 * Adds a required HYPActionLocation property to the Bundle-building action data contract.
 */
package co.cyranex.cyranex.services.notifications.domain

import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionLocation

interface IHYPActionDataWithLocation: IHYPActionData {
    val location: HYPActionLocation
}
