/*
 * Pairs a product with a flag for opening the modal; both Parcelable and kotlinx-serializable.
 */
package co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class InAppPurchaseCardData(
    val product: InAppPurchaseProduct,
    val shouldOpenModal: Boolean,
): Parcelable
