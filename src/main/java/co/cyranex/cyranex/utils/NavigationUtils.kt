package co.cyranex.cyranex.utils

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Same as navigating with no arguments bundle.
 */
fun NavController.navigate(@IdRes resId: Int, navOptions: NavOptions?) {
    navigate(resId, null, navOptions)
}
