/*
 * Connects the configuration screen to widget attribute storage, saving and loading attributes by
 * widget id through the injected use case, and lets callers suspend until remote config is ready.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.IWidgetDataUseCase
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetAttributes
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager

class CyranexWidgetConfigurationViewModel(
    private val widgetDataUseCase: IWidgetDataUseCase
) : ViewModel() {

    fun saveAttributesForId(widgetId: Int, widgetAttributes: WidgetAttributes) {
        widgetDataUseCase.saveAttributesForId(widgetId, widgetAttributes)
    }

    /**
     * The liveData block runs the load once it is observed and emits one value, and each call
     * builds a new LiveData.
     */
    fun getAttributesForId(widgetId: Int): LiveData<WidgetAttributes> = liveData {
        val attributes = widgetDataUseCase.getAttributesForId(widgetId)
        emit(attributes)
    }

    suspend fun waitForRemoteConfig() {
        RemoteConfigManager.waitForConfig()
    }
}
