/*
 * Contract for selecting one personal feed item by its string id.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui

interface IPersonalFeedItemSelectable {
    fun selectItemWithId(itemId: String)
}
