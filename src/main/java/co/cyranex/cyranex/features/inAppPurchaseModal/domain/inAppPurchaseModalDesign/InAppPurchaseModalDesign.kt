/*
 * Bundles the colors and optional background media that style an in-app purchase modal, so it can
 * pass between Android components as a Parcelable and be encoded with kotlinx.serialization.
 */
package co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModalDesign

import android.os.Parcelable

import co.cyranex.core.common.media.WebMedia

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both background media fields default to null, so decoded data may omit them, while all nine
 * colors must be present.
 */
@Parcelize
@Serializable
class InAppPurchaseModalDesign(
	val primaryTextColor: InAppPurchaseDesignColor,
	val auxPrimaryTextColor: InAppPurchaseDesignColor,
	val secondaryTextColor: InAppPurchaseDesignColor,
	val highlightTextColor: InAppPurchaseDesignColor,

	val primaryAccentColor: InAppPurchaseDesignColor,
	val secondaryAccentColor: InAppPurchaseDesignColor,

	val primaryBackgroundColor: InAppPurchaseDesignColor,
	val secondaryBackgroundColor: InAppPurchaseDesignColor,
	val tertiaryBackgroundColor: InAppPurchaseDesignColor,

	val backgroundImage: WebMedia? = null,
	val backgroundAnimation: WebMedia? = null,
) : Parcelable
