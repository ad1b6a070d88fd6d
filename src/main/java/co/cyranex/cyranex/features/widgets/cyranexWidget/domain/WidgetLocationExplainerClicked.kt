/*
 * Analytics event for a click on the widget location explainer. widgetType and widgetSize add
 * attributes and return the event for chaining.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.analytics.Trackable

class WidgetLocationExplainerClicked : Trackable("Widget_Location_Explainer_Clicked") {

    fun widgetType(widgetType: String?) = apply { adding("WidgetType", widgetType) }

    fun widgetSize(widgetSize: String?) = apply { adding("WidgetSize", widgetSize) }
}
