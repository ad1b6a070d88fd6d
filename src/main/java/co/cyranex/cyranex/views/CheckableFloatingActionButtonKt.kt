/*
 * State set holding only android.R.attr.state_checked, in the array form drawable states use.
 */
package co.cyranex.cyranex.views

internal val CHECKED_STATE_SET: IntArray = intArrayOf(android.R.attr.state_checked)
