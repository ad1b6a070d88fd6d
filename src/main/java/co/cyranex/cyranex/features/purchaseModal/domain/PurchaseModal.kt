/*
 * Holds the content of a purchase modal (copy, feature list, background media, product options,
 * trial text and layout style) as one value that can be decoded from serialized data and passed
 * between Android components.
 */
package co.cyranex.cyranex.features.purchaseModal.domain

import android.os.Parcelable
import co.cyranex.cyranex.features.subscriptionModal.domain.SubscriptionFeature
import co.cyranex.core.common.media.WebMedia
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so serialized input that omits a field still decodes.
 */
@Serializable
@Parcelize
class PurchaseModal(
    val analyticsId: String = "",
    val title: String = "",
    val featureList: List<SubscriptionFeature> = emptyList(),
    val dismissText: String? = null,
    val secureText: String? = null,
    val backgroundMedia: WebMedia = WebMedia.DEFAULT,

    val products: List<ProductOption> = emptyList(),
    val hasTrial: Boolean = false,

    val trialTitle: String = "",
    val trialSubtitle: String = "",
    val continueText: String = "",

    val defaultSelectedSquareIndex: Int? = null,

    val productLayoutStyle: ProductLayoutStyle = ProductLayoutStyle.Rows,
) : Parcelable {
    /**
     * Falls back to 0 when defaultSelectedSquareIndex is null; for example, null gives 0 and 2
     * stays 2.
     */
    val nonNullDefaultSelectedSquareIndex: Int
        get() = defaultSelectedSquareIndex ?: 0
}
