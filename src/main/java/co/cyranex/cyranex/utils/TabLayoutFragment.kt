/*
 * Pairs a fragment with the string resource ID used for its tab label.
 */
package co.cyranex.cyranex.utils

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

class TabLayoutFragment(val fragment: Fragment, @StringRes val tabStringResourceId: Int)
