/*
 * Lets several scroll listeners share a NestedScrollView, which itself holds a single
 * OnScrollChangeListener. At construction a mediator is installed on the superclass. It forwards
 * each scroll change to every listener in a set, so adding the same listener twice still calls it
 * once.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class EnhancedNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val scrollListenerOrchestrator = createInternalScrollMediatorListener()
    private val scrollListeners = mutableSetOf<OnScrollChangeListener>()

    init {
        // Goes to super because this class's own setter ignores its argument.
        super.setOnScrollChangeListener(scrollListenerOrchestrator)
    }

    private fun createInternalScrollMediatorListener(): OnScrollChangeListener = OnScrollChangeListener {
            v, scrollX, scrollY, oldScrollX, oldScrollY ->
        scrollListeners.forEach { listener ->
            listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    fun addOnScrollChangeListener(l: OnScrollChangeListener) {
        scrollListeners.add(l)
    }

    fun removeOnScrollChangeListener(l: OnScrollChangeListener) {
        scrollListeners.remove(l)
    }

    @Suppress("UNUSED_PARAMETER", "EmptyFunctionBlock")
    override fun setOnScrollChangeListener(l: OnScrollChangeListener?) {
        // do nothing, so that the internal mediator stays set; use addOnScrollChangeListener instead
    }
}
