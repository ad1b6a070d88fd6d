/*
 * Declares a private background opacity of 0.1 as a float fraction.
 */
package co.cyranex.cyranex.views.activityListView

private const val BACKGROUND_OPACITY = .1f
