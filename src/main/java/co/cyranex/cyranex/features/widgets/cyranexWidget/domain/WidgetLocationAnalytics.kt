/*
 * Adds the widget location mode to a DataUpdated analytics event and returns that event for
 * chaining.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.analytics.Tracked

fun Tracked.Widget.Events.DataUpdated.widgetLocationMode(widgetLocationMode: String?) =
    this.apply { adding("WidgetLocationMode", widgetLocationMode) }
