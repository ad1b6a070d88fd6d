/*
 * Immutable toggle-button state: selection, loading flag, icon and text resources, optional data
 * and error.
 */
package co.cyranex.cyranex.views.announcingToggleButton

data class AnnouncingToggleButtonState<T>(
    val isSelected: Boolean,
    val isLoading: Boolean,
    val iconResource: Int,
    val textResource: Int,
    val data: T? = null,
    val throwable: Throwable? = null,
)
