/*
 * Routes the web view's scroll callbacks into the shared scroll-state handling; the override is
 * final, so subclasses react only through the base class.
 */
package co.cyranex.cyranex.views.enhancedWebView

import co.cyranex.cyranex.utils.AScrollStateListener

abstract class EnhancedWebViewScrollListener(
) : AScrollStateListener(), EnhancedWebView.IEnhancedWebViewListener {

    final override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.handleScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
    }
}
