/*
 * Builds scroll listeners for a RecyclerView, an ExtendedOnScrollChangeListener and an
 * EnhancedWebViewScrollListener, each turning scroll deltas into analytics reports. All three run
 * the same state machine. onScrolled classifies every delta into a ScrollDirection and remembers
 * it. A change of direction reports the previous one, and the idle state reports the pending one
 * and resets to None. reportScroll is the single path to the Trackable, so each finished direction
 * in a gesture produces exactly one tracked event.
 */
package co.cyranex.cyranex.utils

import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.services.analytics.AnalyticsReports
import co.cyranex.cyranex.services.analytics.Trackable
import co.cyranex.cyranex.views.enhancedWebView.EnhancedWebViewScrollListener

object AnalyticsUtils {

    /**
     * Each returned listener owns its own lastScrollDirection, so one instance should serve one
     * list. The sequence Down, Down, Up, idle reports Down, then Up.
     */
    fun getReportOnScrollRecyclerViewListener(trackableAnalytics: Trackable): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * None means no direction is waiting to be reported.
             */
            private var lastScrollDirection = ScrollDirection.None

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Skips reporting when idle arrives without any counted movement, e.g.
                        // when every delta was classified as None.
                        if (lastScrollDirection != ScrollDirection.None) {
                            reportScroll(trackableAnalytics, lastScrollDirection)
                        }

                        lastScrollDirection = ScrollDirection.None
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scrollDirection = ScrollDirection.Companion.getDirectionByDxDy(
                    dx = dx,
                    dy = dy,
                    pixelsThreshold = SCROLL_PIXELS_THRESHOLD
                )

                // A None delta leaves the pending direction untouched rather than clearing it, so
                // it does not split one gesture into two reports.
                if (scrollDirection == ScrollDirection.None) {
                    return
                }

                // A reversal closes out the earlier direction with one report, and the new
                // direction waits for the next change or for idle.
                if (lastScrollDirection != scrollDirection && lastScrollDirection != ScrollDirection.None) {
                    reportScroll(trackableAnalytics, lastScrollDirection)
                }

                lastScrollDirection = scrollDirection
            }
        }
    }

    /**
     * Same logic as the RecyclerView listener, but idle is recognised by
     * AScrollStateListener.NESTED_SCROLL_STATE_IDLE instead of RecyclerView.SCROLL_STATE_IDLE.
     */
    fun getReportOnScrollNestedScrollViewListener(trackableAnalytics: Trackable): ExtendedOnScrollChangeListener {
        return object : ExtendedOnScrollChangeListener() {
            private var lastScrollDirection = ScrollDirection.None

            override fun onScrollStateChanged(newState: Int) {
                when (newState) {
                    AScrollStateListener.NESTED_SCROLL_STATE_IDLE -> {
                        if (lastScrollDirection != ScrollDirection.None) {
                            reportScroll(trackableAnalytics, lastScrollDirection)
                        }

                        lastScrollDirection = ScrollDirection.None
                    }
                }
            }

            override fun onScrolled(dx: Int, dy: Int) {
                val scrollDirection = ScrollDirection.Companion.getDirectionByDxDy(
                    dx = dx,
                    dy = dy,
                    pixelsThreshold = SCROLL_PIXELS_THRESHOLD
                )

                if (scrollDirection == ScrollDirection.None) {
                    return
                }

                if (lastScrollDirection != scrollDirection && lastScrollDirection != ScrollDirection.None) {
                    reportScroll(trackableAnalytics, lastScrollDirection)
                }

                lastScrollDirection = scrollDirection
            }
        }
    }

    /**
     * The direction label is added under the scroll-type parameter name before track() is called,
     * so the tracked event carries it. None would add an empty string, and the listeners never
     * pass None.
     */
    internal fun reportScroll(trackableAnalytics: Trackable, scrollDirection: ScrollDirection) {
        trackableAnalytics.adding(AnalyticsReports.parameterScrollType.name, scrollDirection.getAnalyticsString())
        trackableAnalytics.track()
    }

    /**
     * Same state machine for the enhanced web view, also ending a gesture on
     * NESTED_SCROLL_STATE_IDLE.
     */
    fun getReportOnScrollEnhancedWebViewListener(trackableAnalytics: Trackable): EnhancedWebViewScrollListener {
        return object : EnhancedWebViewScrollListener() {
            private var lastScrollDirection = ScrollDirection.None

            override fun onScrollStateChanged(newState: Int) {
                when (newState) {
                    AScrollStateListener.NESTED_SCROLL_STATE_IDLE -> {
                        if (lastScrollDirection != ScrollDirection.None) {
                            reportScroll(trackableAnalytics, lastScrollDirection)
                        }

                        lastScrollDirection = ScrollDirection.None
                    }
                }
            }

            override fun onScrolled(dx: Int, dy: Int) {
                val scrollDirection = ScrollDirection.Companion.getDirectionByDxDy(
                    dx = dx,
                    dy = dy,
                    pixelsThreshold = SCROLL_PIXELS_THRESHOLD
                )

                if (scrollDirection == ScrollDirection.None) {
                    return
                }

                if (lastScrollDirection != scrollDirection && lastScrollDirection != ScrollDirection.None) {
                    reportScroll(trackableAnalytics, lastScrollDirection)
                }

                lastScrollDirection = scrollDirection
            }
        }
    }
}
