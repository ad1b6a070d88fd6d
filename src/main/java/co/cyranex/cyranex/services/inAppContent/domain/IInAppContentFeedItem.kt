package co.cyranex.cyranex.services.inAppContent.domain

/**
 * Sealed, so implementations must sit in this module and package.
 */
sealed interface IInAppContentFeedItem {
    val deeplinkAction: String?
}
