/*
 * Defines private arrow angles: 0 when collapsed, 90 when expanded.
 */
package co.cyranex.cyranex.views

private const val ARROW_COLLAPSED_ANGLE = 0f
private const val ARROW_EXPANDED_ANGLE = 90f
