/*
 * Describes one product choice with an optional highlight text and colour. Defaulted fields let
 * serialized data omit them.
 */
package co.cyranex.cyranex.features.purchaseModal.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class ProductOption(val productId: String = "", val name: String = "", val highlightText: String? = null, val highlightColor: String?  = null): Parcelable
