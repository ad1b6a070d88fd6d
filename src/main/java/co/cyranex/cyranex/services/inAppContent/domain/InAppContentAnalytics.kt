package co.cyranex.cyranex.services.inAppContent.domain

import co.cyranex.cyranex.services.analytics.Tracked

object InAppContentAnalytics {

    fun reportInAppContentFeedTagClicked(tagId: String) {
        Tracked.tagId(Tracked.IAC.Events.FeedTagClicked(), tagId).track()
    }

    /**
     * Here tagId is forwarded even when null, instead of picking a separate untagged event as
     * pagination and refresh do.
     */
    fun reportInAppContentFeedItemClicked(feedItem: InAppContentFeedItem, tagId: String? = null) {
        Tracked.tagId(
            Tracked.analyticsId(
                Tracked.IAC.Events.ItemClicked(), feedItem.analyticsId
            ),
            tagId
        ).track()
    }

    fun reportInAppContentFeedItemShared(feedItem: InAppContentFeedItem, tagId: String? = null) {
        Tracked.tagId(
            Tracked.analyticsId(
                Tracked.IAC.Events.ItemShared(), feedItem.analyticsId
            ),
            tagId
        ).track()
    }

    /**
     * A null tagId reports FeedPagination with no tag; any other value reports TagFeedPagination
     * carrying that id.
     */
    fun reportInAppContentFeedPagination(tagId: String? = null) {
        (when (tagId) {
            null -> Tracked.IAC.Events.FeedPagination()
            else -> Tracked.tagId(Tracked.IAC.Events.TagFeedPagination(), tagId)
        }).track()
    }

    /**
     * Same split as pagination: FeedRefreshed when tagId is null, TagFeedRefreshed otherwise.
     */
    fun reportInAppContentFeedRefreshed(tagId: String? = null) {
        (when (tagId) {
            null -> Tracked.IAC.Events.FeedRefreshed()
            else -> Tracked.tagId(Tracked.IAC.Events.TagFeedRefreshed(), tagId)
        }).track()
    }

    /**
     * Both branches attach the duration; when tagId is present it is applied to TagFeedClosed
     * before the duration wrap.
     */
    fun reportInAppContentFeedClosed(duration: Long, tagId: String? = null) {
        (when (tagId) {
            null -> Tracked.openDuration(
                Tracked.IAC.Events.FeedClosed(),
                duration
            )
            else -> Tracked.openDuration(
                Tracked.tagId(Tracked.IAC.Events.TagFeedClosed(), tagId),
                duration
            )
        }).track()
    }

    fun reportInAppContentArticleBackButtonClicked(feedItemAnalyticsId: String) {
        Tracked.analyticsId(
            Tracked.IAC.Events.ArticleBackButtonClicked(),
            feedItemAnalyticsId
        ).track()
    }

    fun reportInAppContentArticleBottomReached(feedItemAnalyticsId: String) {
        Tracked.analyticsId(Tracked.IAC.Events.ArticleBottomReached(), feedItemAnalyticsId).track()
    }

    fun reportInAppContentArticleWebDeepLinkExecuted(feedItemAnalyticsId: String) {
        Tracked.analyticsId(
            Tracked.IAC.Events.ArticleWebDeepLinkExecuted(),
            feedItemAnalyticsId
        ).track()
    }

    fun reportInAppContentArticleExternalLinkClicked(feedItemAnalyticsId: String) {
        Tracked.analyticsId(
            Tracked.IAC.Events.ArticleExternalLinkClicked(),
            feedItemAnalyticsId
        ).track()
    }

    /**
     * Sends the same ItemShared event as the feed share, but keyed only by analytics id, with no
     * tag.
     */
    fun reportInAppContentArticleItemShared(feedItemAnalyticsId: String) {
        Tracked.analyticsId(
            Tracked.IAC.Events.ItemShared(),
            feedItemAnalyticsId
        ).track()
    }

    fun reportInAppContentArticleArticleClosed(duration: Long, feedItemAnalyticsId: String) {
        Tracked.openDuration(
            Tracked.analyticsId(
                Tracked.IAC.Events.ArticleClosed(),
                feedItemAnalyticsId
            ),
            duration
        ).track()
    }
}
