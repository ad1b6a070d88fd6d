/*
 * Serializable in-app content tag: title text with text and background colours as hex strings.
 */
package co.cyranex.cyranex.services.weatherX.domain

import kotlinx.serialization.Serializable

@Serializable
data class InAppContentTag(
    val title: String,
    val textColorHex: String,
    val backgroundColorHex: String
)
