/*
 * Defines the two clock formats, each with a raw string used for serialization, persistence and
 * analytics, and keeps one app-wide default in the companion. The default is read from the data
 * persistor the first time it is asked for, then written back through setDefault. Setting it
 * updates the cached value, passes it to the user use case and saves its raw string, in that
 * order.
 */
package co.cyranex.cyranex.services.timeFormat

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.persistence.dataPersistor.get
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names equal each rawValue, so serialized and persisted forms of a format are the same
 * text.
 */
@Serializable
enum class TimeClockFormat(val rawValue: String) {
    @SerialName("24Hour")
    Time24Hour("24Hour"),

    @SerialName("12Hour")
    Time12Hour("12Hour");

    // region General accessors

    fun is24Hours(): Boolean = this == Time24Hour

    // endregion

    // region Analytics Name

    val analyticsName: String
        get() = when (this) {
            Time24Hour -> "24Hour"
            Time12Hour -> "12Hour"
        }

    // endregion

    // region Persistable

    companion object {
        // region Members

        private var didRetrieveTimeFromPersistence: Boolean = false

        private val appScopeProvider: IAppScopeProvider by CyraNexApp.appInjector.inject()
        internal val dataPersistor: ICyranexDataPersistor by CyraNexApp.appInjector.inject()
        private val userUseCase: IUserUseCase by CyraNexApp.appInjector.inject()

        private const val timeClockFormatPersistenceKey = "timeClockFormatPersistenceKey"

        private val DEFAULT_TIME_CLOCK: TimeClockFormat = Time24Hour

        // Default state, loaded from persistence on first read
        private var timeClockFormat: TimeClockFormat = DEFAULT_TIME_CLOCK
            get() {
                // The flag is set before loading so that reads made while the loaded value is
                // being persisted return the field instead of loading again.
                if (!didRetrieveTimeFromPersistence) {
                    didRetrieveTimeFromPersistence = true
                    field = loadTimeClockFormat()
                    // Writes the loaded value back asynchronously and passes it to the user use
                    // case, so a missing or unknown stored value ends up saved as Time24Hour.
                    setDefault(field)
                }
                return field
            }

        val default: TimeClockFormat
            get() = timeClockFormat

        // endregion

        // region Methods

        fun setDefault(newTimeClockFormat: TimeClockFormat) {
            // Returns before the coroutine runs, so a read straight after may still see the old
            // value; callers that need the new value in place use the suspend variant.
            appScopeProvider.appScope.launchAndForget {
                setDefaultAndWaitForPersistence(newTimeClockFormat)
            }
        }

        suspend fun setDefaultAndWaitForPersistence(newTimeClockFormat: TimeClockFormat) {
            // The cache is updated first, so saveToPersistor, which reads timeClockFormat, stores
            // this new value.
            timeClockFormat = newTimeClockFormat
            userUseCase.setTimeClockFormat(newTimeClockFormat)
            saveToPersistor()
        }

        private fun loadTimeClockFormat(): TimeClockFormat {
            // Blocks the calling thread until the persistor answers; this happens on whichever
            // thread first reads default.
            return runBlocking {
                val persistedRawValue: String? =
                    dataPersistor.defaultPersistor.get<String>(timeClockFormatPersistenceKey)
                getByStringOrDefault(persistedRawValue)
            }
        }

        private suspend fun saveToPersistor() {
            dataPersistor.defaultPersistor.save(
                timeClockFormat.rawValue,
                timeClockFormatPersistenceKey
            )
        }

        /**
         * Matches on rawValue: "12Hour" gives Time12Hour, while null or an unknown string such as
         * "12h" gives Time24Hour.
         */
        internal fun getByStringOrDefault(value: String?): TimeClockFormat {
            return value?.let { value ->
                values().firstOrNull { it.rawValue == value } ?: DEFAULT_TIME_CLOCK
            } ?: DEFAULT_TIME_CLOCK
        }

        // endregion
    }

    // endregion
}
