/*
 * Builds the health step's list items for personalized onboarding from a JSON array held in remote
 * config. On first access to initialListItems, the config string is decoded into option objects
 * and each option is wrapped in a list item. Any decoding error is logged and yields an empty
 * list, so the screen never sees an exception.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.health.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.PersonalizedOnboardingListOption
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListItem
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.serialization.builtins.ListSerializer

class PersonalizedOnboardingHealthViewModel : ViewModel() {

    /**
     * Lazy, so the config is read on first access rather than at construction, and the result is
     * kept for this view model's lifetime.
     */
    val initialListItems: List<PersonalizedOnboardingListItem> by lazy { getInitialList() }

    private fun getInitialList(): List<PersonalizedOnboardingListItem> {
        val optionsJsonString = RemoteConfigManager.config.personalizedOnboardingHealthOptionsAsJsonString
        var options: List<PersonalizedOnboardingListOption> = emptyList()

        // A blank or undecodable config leaves the list empty
        if (optionsJsonString.isNotBlank()) {
            try {
                options = KotlinXJsonSerializerProvider.get.decodeFromString(
                    ListSerializer(PersonalizedOnboardingListOption.serializer()),
                    optionsJsonString
                )
            } catch (e: Throwable) {
                LoggerFactory.get.error(
                    "JsonSerializer",
                    "Failed to decode string [$optionsJsonString] to type [${List::class.java}] - ${e.stackTraceString}"
                )
            }
        }

        // Produces one item per decoded option, in config order; an empty options list gives an
        // empty result.
        return options.map { PersonalizedOnboardingListItem(it) }
    }
}
