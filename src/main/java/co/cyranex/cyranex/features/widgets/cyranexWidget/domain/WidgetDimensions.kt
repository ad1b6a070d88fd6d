/*
 * Holds widget widths and heights in dp; heights list landscape first.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

class WidgetDimensions(
    val widthPortraitDp: Int,
    val widthLandscapeDp: Int,
    val heightLandscapeDp: Int,
    val heightPortraitDp: Int,
    )
