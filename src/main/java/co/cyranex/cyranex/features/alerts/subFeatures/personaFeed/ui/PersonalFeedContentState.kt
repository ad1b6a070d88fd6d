/*
 * Five content states; PersonalFeedViewModel publishes one of them through contentState.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui

enum class PersonalFeedContentState {
    Main,
    EmptyFeed,
    Loading,
    Error,
    Zero,
}
