/*
 * Holds one subscription feature's title, optional description and icon URL, passable by Parcel or
 * kotlinx serialization.
 */
package co.cyranex.cyranex.features.subscriptionModal.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class SubscriptionFeature(
    val title: String = "",
    val description: String? = null,
    val iconUrl: String = ""
) : Parcelable
