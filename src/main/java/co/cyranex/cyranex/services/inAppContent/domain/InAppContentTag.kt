/*
 * Pairs a tag id with its name in a plain class that kotlinx.serialization can encode and decode.
 */
package co.cyranex.cyranex.services.inAppContent.domain

import kotlinx.serialization.Serializable

@Serializable
class InAppContentTag(
    val tagId: String,
    val tagName: String
)
