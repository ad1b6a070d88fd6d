/*
 * Holds an internal default tooltip duration of one second, in milliseconds.
 */
package co.cyranex.cyranex.views.announcingToggleButton

internal const val TOOLTIP_DEFAULT_DURATION_MILLISECONDS: Long = 1000
