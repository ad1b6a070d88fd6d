package co.cyranex.cyranex.services.analytics

/**
 * Implemented by fragments that appear as tabs in a view pager to provide a way for the parent fragment to report
 * their names when they are being viewed.
 */
interface IViewPagerTabAnalyticsReportFragment {

    /**
     * Each tab reports its own name, so the parent does not have to know it.
     */
    fun reportScreenName()
}
