/*
 * Adapts a RemoteViews to the visibility contract by passing each id and flag straight to the
 * RemoteViews setVisibilityByCondition extension.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.ui

import android.widget.RemoteViews
import co.cyranex.cyranex.utils.extensions.setVisibilityByCondition

class ChangeableWidgetRemoteViews(
    private val remoteViews: RemoteViews,
) : AChangeableWidgetView() {
    override fun setVisibilityByCondition(
        id: Int,
        shouldShow: Boolean
    ) {
        remoteViews.setVisibilityByCondition(id, shouldShow)
    }
}
