package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import android.content.Context

/**
 * A class for wrapping the data on widget options change.
 */
internal class OptionsChangedData(
    val context: Context,
    val widgetId: Int
)
