/*
 * Contract for action data that can pack itself into an Android Bundle.
 */
package co.cyranex.cyranex.services.notifications.domain

import android.os.Bundle

interface IHYPActionData {
    fun createBundle(): Bundle
}
