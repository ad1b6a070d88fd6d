/*
 * Lets a fragment hand out a toolbar by type, hide it, report its height in pixels and switch
 * floating mode.
 */
package co.cyranex.cyranex.infra.toolbar

interface INavigationToolbarableFragment {
    fun askForAnyToolbar(navigationToolbarType: NavigationToolbarType): INavigationToolbarView

    fun hideToolbar()

    val toolbarHeightPx: Int

    fun setToolbarFloating(isFloating: Boolean)

    enum class NavigationToolbarType {
        MainNavigation,
        Title
    }
}
