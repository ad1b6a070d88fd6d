package co.cyranex.core.viewAppearanceChangeListener

import android.view.View
import android.view.ViewTreeObserver
import co.cyranex.core.extensions.getDisplayRectPixels
import co.cyranex.core.extensions.getGlobalVisibleRect
import java.lang.ref.WeakReference

/**
 * Listens to the given view's appearance changes (based on it's isShown property and the visible rect)
 */
abstract class ViewAppearanceChangeListener {
    /**
     * This flag can be used when listening starts, to get the initial state & appearance
     */
    var isAppearing = false
        private set

    //A weak reference to the listening view, so that it is possible to stop listening before the listener's lifetime is over,
    // in case the view has been changed
    private var view: WeakReference<View>? = null

    private val listener = ViewTreeObserver.OnDrawListener {
        if (view == null) return@OnDrawListener
        // Once the view has been garbage collected, draws are ignored rather than reported as a
        // disappearance.
        val view = view?.get() ?: return@OnDrawListener

        val viewIsShown = view.isShown
        val rect = view.getGlobalVisibleRect()
        val isAppearing =
            (// The view is visible when it's isShown = true,
             // and the rect is not empty,
             // but only when the rect is actually on the screen
            viewIsShown && rect.width() > 0 && rect.height() > 0 && getDisplayRectPixels().intersect(rect))

        // The draw listener runs on every frame, so the callback fires only when the state flips.
        // The flag starts false, so a view hidden at start gives no callback.
        if (isAppearing != this.isAppearing) {
            this.isAppearing = isAppearing
            onAppearanceChange(this.isAppearing)
        }
    }

    fun startListening(view: View) {
        // Detaches from any previously watched view first, since this same listener instance would
        // otherwise keep firing for it.
        stopListening()
        this.view = WeakReference(view)
        view.viewTreeObserver.addOnDrawListener(listener)
    }

    fun stopListening() {
        view?.get()?.viewTreeObserver?.removeOnDrawListener(listener)
    }

    fun isListeningToView(viewToCheck: View) = view?.get() == viewToCheck

    abstract fun onAppearanceChange(isAppearing: Boolean)
}
