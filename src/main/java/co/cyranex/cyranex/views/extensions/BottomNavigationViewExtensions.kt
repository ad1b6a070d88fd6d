/*
 * Checks or reads a bottom navigation item by id; an unknown id is ignored when checking and reads
 * as false.
 */
package co.cyranex.cyranex.views.extensions

import androidx.annotation.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.checkItem(@IdRes menuItemId: Int) {
    menu.findItem(menuItemId)?.isChecked = true
}

fun BottomNavigationView.isItemChecked(@IdRes menuItemId: Int) =
    menu.findItem(menuItemId)?.isChecked ?: false
