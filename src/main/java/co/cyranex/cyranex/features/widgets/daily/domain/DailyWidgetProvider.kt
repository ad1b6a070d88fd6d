/*
 * Declares the daily widget's provider by passing WidgetType.Daily to the shared
 * CyranexAppWidgetProvider base.
 */
package co.cyranex.cyranex.features.widgets.daily.domain

import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.CyranexAppWidgetProvider
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetType

class DailyWidgetProvider : CyranexAppWidgetProvider(WidgetType.Daily) {

    companion object {
        /**
         * Both keys are prefixed with the class name, so they stay distinct from other extras.
         */
        const val ITEM_CLICK_DATE = "DailyWidgetProvider.ITEM_CLICK_DATE"
        const val ITEM_CLICK_POSITION = "DailyWidgetProvider.ITEM_CLICK_POSITION"
    }
}
