@file:JvmName("DailyWidgetDaysListServiceKt")

package co.cyranex.cyranex.features.widgets.daily.ui

/**
 * Default number of items shown while loading
 */

@Suppress("MagicNumber")
private const val DEFAULT_LOADING_ITEMS_COUNT = 8
