/*
 * Sends in-app content feed and article interactions to analytics. Each function builds one
 * Tracked.IAC.Events event, sets its fields inside a with(Tracked) block, and calls track() on the
 * block's result, because with returns the last expression. Feed-level reports switch to a
 * tag-specific event whenever a tagId is given, and the close reports convert their Long duration
 * to Int.
 */
package co.cyranex.cyranex.services.inAppContent.domain

import co.cyranex.cyranex.services.analytics.Tracked

object InAppContentAnalytics {

    fun reportInAppContentFeedTagClicked(tagId: String) {
        with(Tracked) { Tracked.IAC.Events.FeedTagClicked().tagId(tagId) }.track()
    }

    fun reportInAppContentFeedItemClicked(feedItem: InAppContentFeedItem, tagId: String? = null) {
        with(Tracked) {
            // A null tagId is passed through as it is here, whereas the pagination, refresh and
            // close reports use it to choose a different event type.
            Tracked.IAC.Events.ItemClicked().analyticsId(feedItem.analyticsId).tagId(tagId)
        }.track()
    }

    fun reportInAppContentFeedItemShared(feedItem: InAppContentFeedItem, tagId: String? = null) {
        with(Tracked) {
            Tracked.IAC.Events.ItemShared().analyticsId(feedItem.analyticsId).tagId(tagId)
        }.track()
    }

    fun reportInAppContentFeedPagination(tagId: String? = null) {
        (when (tagId) {
            // Null selects the plain FeedPagination event with no fields, while a value such as
            // "t1" selects TagFeedPagination with tagId "t1".
            null -> Tracked.IAC.Events.FeedPagination()
            else -> with(Tracked) { Tracked.IAC.Events.TagFeedPagination().tagId(tagId) }
        }).track()
    }

    fun reportInAppContentFeedRefreshed(tagId: String? = null) {
        (when (tagId) {
            null -> Tracked.IAC.Events.FeedRefreshed()
            else -> with(Tracked) { Tracked.IAC.Events.TagFeedRefreshed().tagId(tagId) }
        }).track()
    }

    fun reportInAppContentFeedClosed(duration: Long, tagId: String? = null) {
        (when (tagId) {
            // toInt keeps only the low 32 bits of the Long, so a duration above 2147483647 wraps
            // around instead of being clamped.
            null -> with(Tracked) { Tracked.IAC.Events.FeedClosed().openDuration(duration.toInt()) }
            else -> with(Tracked) {
                Tracked.IAC.Events.TagFeedClosed().tagId(tagId).openDuration(duration.toInt())
            }
        }).track()
    }

    fun reportInAppContentArticleBackButtonClicked(feedItemAnalyticsId: String) {
        with(Tracked) { Tracked.IAC.Events.ArticleBackButtonClicked().analyticsId(feedItemAnalyticsId) }.track()
    }

    fun reportInAppContentArticleBottomReached(feedItemAnalyticsId: String) {
        with(Tracked) { Tracked.IAC.Events.ArticleBottomReached().analyticsId(feedItemAnalyticsId) }.track()
    }

    fun reportInAppContentArticleWebDeepLinkExecuted(feedItemAnalyticsId: String) {
        with(Tracked) { Tracked.IAC.Events.ArticleWebDeepLinkExecuted().analyticsId(feedItemAnalyticsId) }.track()
    }

    fun reportInAppContentArticleExternalLinkClicked(feedItemAnalyticsId: String) {
        with(Tracked) { Tracked.IAC.Events.ArticleExternalLinkClicked().analyticsId(feedItemAnalyticsId) }.track()
    }

    fun reportInAppContentArticleItemShared(feedItemAnalyticsId: String) {
        // Uses the same ItemShared event as the feed share report, but takes the analytics id
        // directly and sets no tagId.
        with(Tracked) { Tracked.IAC.Events.ItemShared().analyticsId(feedItemAnalyticsId) }.track()
    }

    fun reportInAppContentArticleArticleClosed(duration: Long, feedItemAnalyticsId: String) {
        with(Tracked) {
            Tracked.IAC.Events.ArticleClosed().analyticsId(feedItemAnalyticsId).openDuration(duration.toInt())
        }.track()
    }
}
