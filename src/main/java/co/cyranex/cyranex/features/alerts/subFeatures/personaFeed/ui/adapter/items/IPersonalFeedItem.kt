/*
 * Gives implementing item types one shared, nullable string property to expose.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.items

interface IPersonalFeedItem {
    /**
     * Null is allowed, so callers must handle items without this id.
     */
    val alertItemServerId: String?
}
