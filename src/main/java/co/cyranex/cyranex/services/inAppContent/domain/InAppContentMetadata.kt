/*
 * Serializable metadata carrying the total count of in-app content items.
 */
package co.cyranex.cyranex.services.inAppContent.domain

import kotlinx.serialization.Serializable

@Serializable
class InAppContentMetadata(
    val totalCount: Int
)
