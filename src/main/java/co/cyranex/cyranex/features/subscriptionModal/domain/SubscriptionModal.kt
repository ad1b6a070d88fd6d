/*
 * Holds the text, media and colors of a subscription modal as one immutable value that Android can
 * pass as a Parcelable and kotlinx.serialization can decode.
 */
package co.cyranex.cyranex.features.subscriptionModal.domain

import android.os.Parcelable
import co.cyranex.cyranex.utils.GradientColor
import co.cyranex.core.common.media.WebMedia
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills absent fields with empty strings, empty lists or
 * WebMedia.DEFAULT instead of failing. Text and button colors stay as unparsed hex strings.
 */
@Parcelize
@Serializable
class SubscriptionModal(
    val analyticsId: String = "",
    val productId: String = "",
    val title: String = "",
    val featureList: List<SubscriptionFeature> = listOf(),
    val buttonText: String = "",
    val dismissText: String = "",
    val promotionOldPriceText: String = "",
    val billingPeriodText: String = "",
    val discountPrefixText: String = "",
    val billingPeriodDescriptionText: String = "",
    val topMedia: WebMedia = WebMedia.DEFAULT,
    val bottomMedia: WebMedia = WebMedia.DEFAULT,
    val backgroundColorsHex: List<GradientColor> = listOf(),
    val textColorHex: String = "", // hex color
    val buttonColorHex: String = "", // hex color
    val buttonTextColorHex: String = "", // hex color
): Parcelable
