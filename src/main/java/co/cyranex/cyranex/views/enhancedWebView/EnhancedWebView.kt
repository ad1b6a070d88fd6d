package co.cyranex.cyranex.views.enhancedWebView

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that tells its listeners of every scroll change.
 */
class EnhancedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    interface IEnhancedWebViewListener {
        fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    private val listeners = mutableListOf<IEnhancedWebViewListener>()

    /**
     * How far the page can scroll vertically: its content height less the height shown.
     */
    val scrollRange: Int
        get() = computeVerticalScrollRange() - computeVerticalScrollExtent()

    fun addListener(listener: IEnhancedWebViewListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: IEnhancedWebViewListener) {
        listeners.remove(listener)
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        listeners.toList().forEach { it.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY) }
    }
}
