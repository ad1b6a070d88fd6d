/*
 * Builds the interests onboarding screen's starting list from a JSON array held in remote config,
 * decoding it into options and wrapping each as a list item. The list is built once, on first read
 * of initialListItems, and kept for the ViewModel's lifetime. A decode failure is logged with the
 * raw JSON and stack trace instead of being thrown.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.interests.ui

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.PersonalizedOnboardingListOption
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListItem
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.extensions.getStackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider

import kotlinx.serialization.builtins.ListSerializer

class PersonalizedOnboardingInterestsViewModel : ViewModel() {

    /**
     * The lazy delegate runs getInitialList on first access only, so later changes to the remote
     * config do not reach an existing ViewModel.
     */
    val initialListItems by lazy { getInitialList() }

    // region util methods

    // Falls back to an empty list when the config is blank or cannot be decoded
    private fun getInitialList(): List<PersonalizedOnboardingListItem> {
        val jsonString = RemoteConfigManager.config.personalizedOnboardingInterestsOptionsAsJsonString
        // Fixed to the show mode, so the when below appends the raw JSON in brackets to the log
        // message.
        val logType = JsonSerializer.LogType.EnabledShowEncodedString
        var options: List<PersonalizedOnboardingListOption> = emptyList()
        // An empty or whitespace-only string skips decoding and leaves options as the empty list.
        if (jsonString.isNotBlank()) {
            // The whole array decodes or nothing does: one malformed element throws, and options
            // stays empty because it is assigned only on success.
            try {
                options = KotlinXJsonSerializerProvider.get.decodeFromString(
                    ListSerializer(PersonalizedOnboardingListOption.serializer()),
                    jsonString
                )
            } catch (e: Throwable) {
                // Null turns logging off, an empty string logs without the JSON, and for JSON abc
                // the message reads "Failed to decode string [abc] to type …".
                val encodedString = when (logType) {
                    JsonSerializer.LogType.Disabled -> null
                    JsonSerializer.LogType.EnabledHideEncodedString -> ""
                    JsonSerializer.LogType.EnabledShowEncodedString -> " [$jsonString]"
                }
                if (encodedString != null) {
                    LoggerFactory.get.error(
                        "JsonSerializer",
                        "Failed to decode string$encodedString to type [${List::class.java}] - ${e.getStackTraceString()}"
                    )
                }
            }
        }
        // Each option becomes one item, in the same order.
        return options.map { PersonalizedOnboardingListItem(it) }
    }

    // endregion
}
