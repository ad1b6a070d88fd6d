/*
 * Lists the three states a widget can report: success, error or loading.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

enum class WidgetState {
    Success,
    Error,
    Loading
}
