/*
 * Re-exports the layout size constants so code can import them without naming ViewGroup.
 */
package co.cyranex.cyranex.utils

import android.view.ViewGroup

object ViewConsts {
    const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
    const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
}
