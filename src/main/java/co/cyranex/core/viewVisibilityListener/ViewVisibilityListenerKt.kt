@file:JvmName("ViewVisibilityListenerKt")

package co.cyranex.core.viewVisibilityListener

import android.view.View

/**
 * View visiblity listener which allows to watch for visibility and gone events
 * and get callbacks whenever view visiblity changes.
 * By default the current view visibility is undefined (no callback is called after the listener is added)
 * and the first callback being called after a visiblity state has been caught (one of the values specified in View.VISIBLE/GONE/INVISIBLE)
 */
fun View.addOnVisibilityChangeListener(onVisibilityChanged: ((visiblity: Int) -> Unit)): ViewVisibilityListener {
    // Each call registers a separate listener, so repeated calls give repeated callbacks for one
    // change.
    val listener = object : ViewVisibilityListener(this@addOnVisibilityChangeListener) {
        override fun onVisibilityChanged(visibility: Int) {
            onVisibilityChanged.invoke(visibility)
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    return listener
}

/**
 * In order to remove the listener from viewTreeObserver it's the caller's responsability to call remvoeOnVisibilityChangeListener
 * e.g. inside onDetachedFromWindow
 */
fun View.remvoeOnVisibilityChangeListener(listener: ViewVisibilityListener) {
    // Removal works only with the same instance that was added to this observer.
    viewTreeObserver.removeOnGlobalLayoutListener(listener)
}
