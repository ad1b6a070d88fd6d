/*
 * Keeps two onboarding flags in key-value storage, with an in-memory cache for each: whether
 * onboarding is finished, and whether an in-app purchase modal should follow it. Each getter
 * returns the cached value when it is set. Otherwise it blocks on a supervised coroutine that
 * reads the stored string, decodes it as a JSON boolean on the default dispatcher, and caches the
 * result. Each setter sets its cache to true at once and saves true in the background on the app
 * scope. A stored value that is absent, blank or undecodable counts as false.
 */
package co.cyranex.cyranex.services.onboardingFlow.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowRepository
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.utils.runBlockingSupervised
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.persistence.dataPersistor.IKeyValuePersistor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

private const val ONBOARDING_FLOW_FINISHED_KEY = "OnBoardingFlowFinished"
private const val SHOW_IAP_MODAL_AFTER_ONBOARDING_KEY = "ShowIAPModalAfterOnboarding"

class OnboardingFlowRepository(
    private val dataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider
) : IOnboardingFlowRepository {

    /**
     * Null means the value has not been read from storage yet. Once set, storage is not read again
     * for this instance.
     */
    private var onboardingFlowFinished: Boolean? = null
    private var showIAPModalAfterOnboarding: Boolean? = null

    /**
     * A cached true returns false. With no cache, the stored value is loaded, cached and negated,
     * so a missing entry loads false and this returns true.
     */
    override fun shouldShowOnboardingFlow(): Boolean =
        onboardingFlowFinished?.not() ?: !initializeOnboardingFlowFinished()

    /**
     * The cache changes before the save is launched, so shouldShowOnboardingFlow returns false
     * straight away, even if the save has not yet run or fails.
     */
    override fun onboardingFlowFinished() {
        onboardingFlowFinished = true
        appScopeProvider.appScope.launchAndForget {
            dataPersistor.defaultPersistor.save(true, "OnBoardingFlowFinished")
        }
    }

    /**
     * Unlike the onboarding getter, this returns the flag itself, not its negation.
     */
    override fun shouldShowIAPModalAfterOnboarding(): Boolean =
        showIAPModalAfterOnboarding ?: initializeShowIAPModalAfterOnboarding()

    override fun setShowIAPModalAfterOnboarding() {
        showIAPModalAfterOnboarding = true
        appScopeProvider.appScope.launchAndForget {
            dataPersistor.defaultPersistor.save(true, "ShowIAPModalAfterOnboarding")
        }
    }

    private suspend fun isOnboardingFlowFinished(): Boolean {
        // A missing key returns false without decoding, and the caller still caches that false.
        val string = dataPersistor.defaultPersistor.getAsString("OnBoardingFlowFinished")
            ?: return false
        // Decoding runs on Dispatchers.Default. Any exception escaping it is rethrown wrapped in
        // the persistor's exception type.
        val value = try {
            withContext(Dispatchers.Default) {
                decodeBoolean(string, JsonSerializer.LogType.EnabledHideEncodedString)
            }
        } catch (e: Exception) {
            throw IKeyValuePersistor.KeyValuePersistorException(e)
        }
        // A stored JSON null decodes to null and counts as false here.
        return value ?: false
    }

    /**
     * Blocks the calling thread until the read finishes, then caches the result so later calls
     * skip storage.
     */
    private fun initializeOnboardingFlowFinished(): Boolean = runBlockingSupervised { isOnboardingFlowFinished() }
        .also { updateVal -> onboardingFlowFinished = updateVal }

    private fun initializeShowIAPModalAfterOnboarding(): Boolean = runBlockingSupervised { showIAPModalAfterOnboarding() }
        .also { updateVal -> showIAPModalAfterOnboarding = updateVal }

    /**
     * Same read-and-decode steps as isOnboardingFlowFinished, under the key for the purchase
     * modal.
     */
    private suspend fun showIAPModalAfterOnboarding(): Boolean {
        val string = dataPersistor.defaultPersistor.getAsString("ShowIAPModalAfterOnboarding")
            ?: return false
        val value = try {
            withContext(Dispatchers.Default) {
                decodeBoolean(string, JsonSerializer.LogType.EnabledHideEncodedString)
            }
        } catch (e: Exception) {
            throw IKeyValuePersistor.KeyValuePersistorException(e)
        }
        return value ?: false
    }

    // Decodes a persisted JSON boolean; a blank or malformed value yields null, failures are logged.
    private fun decodeBoolean(string: String, logType: JsonSerializer.LogType): Boolean? {
        if (string.isBlank()) {
            return null
        }
        return try {
            // The nullable serializer makes the literal null decode to null instead of failing.
            KotlinXJsonSerializerProvider.get.decodeFromString(Boolean.serializer().nullable, string)
        } catch (e: Throwable) {
            // The log type only decides whether the raw string appears in the error message.
            // Disabled skips logging, and EnabledHideEncodedString logs without the string.
            val shownString = when (logType) {
                JsonSerializer.LogType.Disabled -> null
                JsonSerializer.LogType.EnabledHideEncodedString -> ""
                JsonSerializer.LogType.EnabledShowEncodedString -> " [$string]"
            }
            if (shownString != null) {
                val typeString = " to type [${Boolean::class.javaObjectType}]"
                LoggerFactory.get.error(
                    "JsonSerializer",
                    "Failed to decode string$shownString$typeString - ${e.stackTraceString}"
                )
            }
            // Decode failures end here, so callers get null, which they treat as false.
            null
        }
    }
}
