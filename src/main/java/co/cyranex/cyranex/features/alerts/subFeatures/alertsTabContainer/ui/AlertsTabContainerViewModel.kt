package co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers

class AlertsTabContainerViewModel(
    personalFeedUseCase: IPersonalFeedUseCase,
) : ViewModel() {

    /**
     * The number of feed items not yet read, shown on the Feed tab.
     */
    val unreadCount: LiveData<StatefulData<Int?>> =
        personalFeedUseCase.unreadCount.asLiveData(Dispatchers.Default)
}
