package co.cyranex.cyranex.utils

import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView listener that reports its scroll changes through [AScrollStateListener], so
 * implementers hear scroll deltas and the scrolling and idle states.
 */
abstract class ExtendedOnScrollChangeListener : AScrollStateListener(), NestedScrollView.OnScrollChangeListener {

    final override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        handleScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
    }
}
