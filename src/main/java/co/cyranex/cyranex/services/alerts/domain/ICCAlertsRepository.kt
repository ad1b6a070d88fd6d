/*
 * Declares access to stored CCAlert records, queryable by alert type, by coordinate or by both.
 * Results come either as LiveData wrapped in StatefulData or as suspend lists. The interface also
 * covers writes and a flag for whether the user dismissed an info header.
 */
package co.cyranex.cyranex.services.alerts.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData

interface ICCAlertsRepository {
    fun getAlerts(alertType: AlertType): LiveData<StatefulData<List<CCAlert>>>
    /**
     * Calling getAlerts() with no argument resolves to this overload, since coordinate defaults to
     * null.
     */
    fun getAlerts(coordinate: Coordinate? = null): LiveData<StatefulData<List<CCAlert>>>

    fun getAlerts(
        coordinate: Coordinate,
        alertType: AlertType
    ): LiveData<StatefulData<List<CCAlert>>>

    fun getAlert(coordinate: Coordinate, alertType: AlertType): LiveData<StatefulData<CCAlert>>
    suspend fun getAlertsSuspending(alertType: AlertType): List<CCAlert>

    suspend fun getAlertsSuspending(coordinate: Coordinate? = null): List<CCAlert>
    suspend fun setAlertSuspending(alert: CCAlert)

    fun setAlert(alert: CCAlert)
    fun didUserDismissedInfoHeader(): Boolean
    fun setUserDismissedInfoHeader()
}
