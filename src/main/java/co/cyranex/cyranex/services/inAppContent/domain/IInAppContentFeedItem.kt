package co.cyranex.cyranex.services.inAppContent.domain

/**
 * An item of a content feed: an article, an ad or a weather report.
 */
interface IInAppContentFeedItem {
    val deeplinkAction: String?
}
