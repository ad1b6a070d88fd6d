/*
 * Casts the toolbar returned by askForAnyToolbar to the type the caller asks for.
 */
@file:JvmName("INavigationToolbarableFragmentKt")

package co.cyranex.cyranex.infra.toolbar

import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment.NavigationToolbarType

inline fun <reified SpecificToolbar : INavigationToolbarView> INavigationToolbarableFragment.askForToolbar(navigationToolbarType: NavigationToolbarType): SpecificToolbar {
    // The reified type makes this cast checked at runtime, so a toolbar of another type throws
    // ClassCastException.
    return askForAnyToolbar(navigationToolbarType) as SpecificToolbar
}
