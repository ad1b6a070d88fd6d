/*
 * Lets callers show or hide a child by id, whatever renders the widget.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.ui

sealed class AChangeableWidgetView {
    abstract fun setVisibilityByCondition(
        id: Int,
        shouldShow: Boolean
    )
}
