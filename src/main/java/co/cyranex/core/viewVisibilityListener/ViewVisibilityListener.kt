package co.cyranex.core.viewVisibilityListener

import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/**
 * View visiblity listener which allows to watch for visibility and gone events
 * and get callbacks whenever view visiblity changes.
 * By default the current view visibility is undefined (no callback is called after the listener is added)
 * and the first callback being called after a visiblity state has been caught (one of the values specified in View.VISIBLE/GONE/INVISIBLE)
 *
 * The listener does not create any leaks because it uses a weak reference to the viewToWatch.
 * BUT it does not remove itself from viewTreeObserver.
 * The caller is in charge or removing the listener from viewTreeObserver in onDetachedFromWindow.
 */
abstract class ViewVisibilityListener(
    viewToWatch: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    abstract fun onVisibilityChanged(visibility: Int)

    private var currentVisibility: Int? = null
    /**
     * The view is held weakly so this listener does not keep the view alive.
     */
    private val weakReferenceView = WeakReference(viewToWatch)

    override fun onGlobalLayout() {
        // If the view has been collected, layouts are ignored but the listener stays registered.
        weakReferenceView.get()?.let { view ->
            val visibility = view.visibility
            // The null start makes the first layout always report its visibility, even VISIBLE.
            if (currentVisibility == null || visibility != currentVisibility) {
                currentVisibility = visibility
                onVisibilityChanged(visibility)
            }
        }
    }
}
