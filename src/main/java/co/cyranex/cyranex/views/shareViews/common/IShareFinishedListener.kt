/*
 * Declares a single no-argument callback that implementers receive as finished().
 */
package co.cyranex.cyranex.views.shareViews.common

interface IShareFinishedListener {
    fun finished()
}
