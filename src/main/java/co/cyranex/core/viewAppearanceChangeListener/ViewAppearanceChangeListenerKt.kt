/*
 * Wraps a Boolean lambda as a ViewAppearanceChangeListener and adds View extensions that start
 * that listener on the receiver, or stop it only when it reports listening to that view.
 */
@file:JvmName("ViewAppearanceChangeListenerKt")

package co.cyranex.core.viewAppearanceChangeListener

import android.view.View

fun ViewAppearanceChangeListener(
    doOnAppearanceChange: (Boolean) -> Unit
) = object : ViewAppearanceChangeListener() {
    override fun onAppearanceChange(isAppearing: Boolean) {
        doOnAppearanceChange(isAppearing)
    }
}

fun View.addAppearanceListener(viewAppearanceChangeListener: ViewAppearanceChangeListener) {
    viewAppearanceChangeListener.startListening(this)
}

fun View.removeAppearanceListener(viewAppearanceChangeListener: ViewAppearanceChangeListener) {
    // When isListeningToView(this) returns false, nothing is stopped and the call has no effect.
    if (viewAppearanceChangeListener.isListeningToView(this)) {
        viewAppearanceChangeListener.stopListening()
    }
}
