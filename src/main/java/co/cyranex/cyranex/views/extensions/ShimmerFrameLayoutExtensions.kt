/*
 * Starts and shows the shimmer when asked, otherwise hides and then stops it.
 */
package co.cyranex.cyranex.views.extensions

import com.facebook.shimmer.ShimmerFrameLayout

fun ShimmerFrameLayout.showOrHideShimmerByCondition(shouldShow: Boolean) {
    if (shouldShow) {
        startShimmer()
        showShimmer(true)
    } else {
        hideShimmer()
        stopShimmer()
    }
}
