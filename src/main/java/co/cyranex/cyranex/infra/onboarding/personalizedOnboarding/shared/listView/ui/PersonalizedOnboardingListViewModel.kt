/*
 * Holds the option list for a personalized-onboarding list screen and derives the currently
 * selected options from it. Callers seed it with initialize and then change it through toggleItem
 * or unselectAll. Each change writes a new list into the private state flow. listItemsFlow exposes
 * that flow read-only, and selectedListItemsFlow filters it.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PersonalizedOnboardingListViewModel : ViewModel() {

    private val listItemsMutableFlow = MutableStateFlow<List<PersonalizedOnboardingListItem>>(emptyList())
    val listItemsFlow: StateFlow<List<PersonalizedOnboardingListItem>> by lazy { listItemsMutableFlow.asStateFlow() }
    /**
     * Starts with an empty list and runs the filter only while collected; it stops when the last
     * collector leaves.
     */
    val selectedListItemsFlow: StateFlow<List<PersonalizedOnboardingListItem>> by lazy {
        listItemsFlow
            .map { items -> items.filter { it.isSelected } }
            .catch { emit(emptyList()) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(), emptyList()
            )
    }

    fun initialize(initialListItems: List<PersonalizedOnboardingListItem>) {
        listItemsMutableFlow.value = initialListItems
    }

    /**
     * A caller-supplied Checked becomes Removed and Unchecked becomes Added; any other state is
     * kept as is. isSelected is flipped from the stored item, whatever state is passed in. An
     * unknown id changes nothing.
     */
    fun toggleItem(optionId: String, currentCheckState: OnboardingListCheckState) {
        val currentItemPosition = listItemsMutableFlow.value.indexOfFirst { it.option.id == optionId }
        if (currentItemPosition == -1) return

        val currentItem = listItemsMutableFlow.value[currentItemPosition]

        val newCheckState = when(currentCheckState) {
            OnboardingListCheckState.Checked -> OnboardingListCheckState.Removed
            OnboardingListCheckState.Unchecked -> OnboardingListCheckState.Added
            else -> currentCheckState
        }

        val newItem = currentItem.copy(isSelected = !currentItem.isSelected, checkState = newCheckState)

        // Writes a new list rather than mutating in place, so the state flow sees an unequal value
        // and emits it.
        listItemsMutableFlow.value = listItemsMutableFlow.value.toMutableList().apply { this[currentItemPosition] = newItem }
    }

    /**
     * Only clears isSelected; each item's checkState is left as it was.
     */
    fun unselectAll() {
        listItemsMutableFlow.value =
            listItemsMutableFlow
                .value
                .toMutableList()
                .map { it.copy(isSelected = false) }
    }
}
