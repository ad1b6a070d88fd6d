/*
 * Builds the option list for the activities step and publishes how many options are selected.
 * getInitialList takes activity ids from a JSON string in remote config and falls back to every id
 * the use case knows when that gives nothing. Each id becomes a list item only if the use case
 * returns metadata for it. updateSelectedListCount writes a new status into a StateFlow from a
 * coroutine on defaultDispatcher, and observers read it through selectedItemsChangeFlow.
 * activitiesHeaderState is only stored here.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.activities.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.PersonalizedOnboardingListOption
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListItem
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.common.media.MediaType
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.decodeFromString

class PersonalizedOnboardingActivitiesViewModel(
    private val activitiesUseCase: IActivitiesUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default,
    ) : ViewModel() {

    /**
     * No code in this class reads or writes it.
     */
    var activitiesHeaderState: ActivitiesHeaderState? = null

    /**
     * Starts at zero with no minimum reached, so collectors get a value before any update.
     */
    private val mutableSelectedItemsChangeFlow =
        MutableStateFlow(SelectedListChangeStatus(itemsCount = 0, hasMinimumSelections = false))
    val selectedItemsChangeFlow: StateFlow<SelectedListChangeStatus> =
        mutableSelectedItemsChangeFlow

    /**
     * For example, ["a","b"] where only "a" has metadata gives one item. A blank value, invalid
     * JSON or [] all fall back to every id.
     */
    suspend fun getInitialList() =
        decodeActivityIds(RemoteConfigManager.config.personalizedOnboardingActivitiesOptionsAsJsonString)
        .ifEmpty { activitiesUseCase.getAllActivitiesIds() }
        .mapNotNull { activityId ->
            activitiesUseCase.getActivityAndStateMetaData(activityId)?.let { metaData ->
                PersonalizedOnboardingListItem(
                    option = PersonalizedOnboardingListOption(
                        id = activityId,
                        title = metaData.activityName,
                        icon = WebMedia(metaData.iconUrl, MediaType.Vector)
                    )
                )
            }
        }

    // Falls back to an empty list when the value is blank or can't be decoded
    private fun decodeActivityIds(optionsJson: String): List<String> {
        // A blank value is treated as unset and returns early, so it is not logged as a decode
        // error.
        if (optionsJson.isBlank()) return emptyList()
        return try {
            // Any Throwable is caught, so JSON of the wrong shape, such as an object instead of an
            // array, is logged and gives an empty list.
            KotlinXJsonSerializerProvider.get.decodeFromString<List<String>>(optionsJson)
        } catch (e: Throwable) {
            LoggerFactory.get.error(
                "JsonSerializer",
                "Failed to decode string [$optionsJson] to type [${List::class.java}] - ${e.stackTraceString}"
            )
            emptyList()
        }
    }

    /**
     * What the header says about the selection: the number of selected activities.
     */
    fun getSelectableCardHeaderSelectedCountDescription(selectedCount: Int) = selectedCount.toString()

    /**
     * The size is read from the list passed in. Three items give (3, true); an empty list gives
     * (0, false).
     */
    fun updateSelectedListCount(selectedItems: List<PersonalizedOnboardingListItem>) {
        viewModelScope.launchAndForget(defaultDispatcher) {
            // StateFlow's value may be written from any thread, so setting it from the background
            // dispatcher is allowed.
            mutableSelectedItemsChangeFlow.value = SelectedListChangeStatus(
                itemsCount = selectedItems.size,
                hasMinimumSelections = selectedItems.isNotEmpty()
            )
        }
    }
}
