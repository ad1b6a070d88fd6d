/*
 * Toolbar contract that exposes its Android View and can be reset.
 */
package co.cyranex.cyranex.infra.toolbar

import android.view.View

interface INavigationToolbarView {
    val view: View

    fun reset()
}
