/*
 * Serializable size category for widgets, with a fixed size chosen per widget type.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import kotlinx.serialization.Serializable

@Serializable
enum class WidgetSize {
    Small,
    Medium,
    Large;

    companion object{
        /**
         * The when is exhaustive, so a new WidgetType won't compile until it gets a size here.
         */
        fun get(widgetType: WidgetType): WidgetSize =
            when(widgetType){
                WidgetType.AirQuality -> Medium
                WidgetType.Hourly -> Large
                WidgetType.Daily -> Large
            }
    }
}
