/*
 * Adapts an inflated View tree to the visibility contract by finding the child by id.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.ui

import android.view.View
import co.cyranex.core.extensions.showOrHideByCondition

class ChangeableWidgetView(
    private val view: View,
) : AChangeableWidgetView() {
    override fun setVisibilityByCondition(
        id: Int,
        shouldShow: Boolean
    ) {
        // A missing id yields null, so the call does nothing instead of throwing.
        view.findViewById<View>(id)?.also {
            it.showOrHideByCondition(shouldShow)
        }
    }
}
