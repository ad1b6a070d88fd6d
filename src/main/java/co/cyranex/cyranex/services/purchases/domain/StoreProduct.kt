/*
 * Turns a Google Play Billing ProductDetails into a flat price model. from() picks a branch by
 * product type: "subs" products go through selectSubscriptionOffer and then read prices from that
 * offer's pricing phases, and every other type reads the one-time purchase offer. Either branch
 * returns null when no usable offer exists. The constructor is private, so instances only come
 * from from().
 */
package co.cyranex.cyranex.services.purchases.domain

import com.android.billingclient.api.ProductDetails

class StoreProduct private constructor(
    val productDetails: ProductDetails,
    val offerToken: String?,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val introductoryPrice: String?,
    val introductoryPriceAmountMicros: Long
) {
    val sku: String get() = productDetails.productId
    val type: String get() = productDetails.productType
    val originalPrice: String get() = price
    val originalPriceAmountMicros: Long get() = priceAmountMicros

    companion object {
        /**
         * Any product type other than "subs" is treated as a one-time product, and null is
         * returned when the chosen branch finds no offer.
         */
        fun from(productDetails: ProductDetails): StoreProduct? {
            return when (productDetails.productType) {
                "subs" -> fromSubscription(productDetails)
                else -> fromInAppProduct(productDetails)
            }
        }

        private fun fromSubscription(productDetails: ProductDetails): StoreProduct? {
            val offerDetails = selectSubscriptionOffer(productDetails.subscriptionOfferDetails) ?: return null
            val phases = offerDetails.pricingPhases.pricingPhaseList
            // The last pricing phase is treated as the regular recurring price, and an offer with
            // no phases yields null.
            val regularPhase = phases.lastOrNull() ?: return null
            // The intro price is the first paid phase before the last one, so zero-priced trial
            // phases are skipped; phases of 0, 990000 and 4990000 micros give an intro of 990000
            // and a price of 4990000.
            val introPhase = phases.dropLast(1).firstOrNull { it.priceAmountMicros > 0 }

            return StoreProduct(
                productDetails = productDetails,
                offerToken = offerDetails.offerToken,
                price = regularPhase.formattedPrice,
                priceAmountMicros = regularPhase.priceAmountMicros,
                priceCurrencyCode = regularPhase.priceCurrencyCode,
                introductoryPrice = introPhase?.formattedPrice,
                introductoryPriceAmountMicros = introPhase?.priceAmountMicros ?: 0L
            )
        }

        private fun fromInAppProduct(productDetails: ProductDetails): StoreProduct? {
            // A one-time product without one-time offer details yields null.
            val oneTimeOffer = productDetails.oneTimePurchaseOfferDetails ?: return null
            return StoreProduct(
                productDetails = productDetails,
                offerToken = null,
                price = oneTimeOffer.formattedPrice,
                priceAmountMicros = oneTimeOffer.priceAmountMicros,
                priceCurrencyCode = oneTimeOffer.priceCurrencyCode,
                introductoryPrice = null,
                introductoryPriceAmountMicros = 0L
            )
        }

        private fun selectSubscriptionOffer(
            offers: List<ProductDetails.SubscriptionOfferDetails>?
        ): ProductDetails.SubscriptionOfferDetails? {
            if (offers.isNullOrEmpty()) return null
            // Prefer an offer (one with an offer id) that has at least one phase that is not
            // infinitely recurring, then the base plan (no offer id), then the first offer.
            return offers.firstOrNull { offer ->
                if (offer.offerId == null) return@firstOrNull false
                // An offer qualifies only if some phase has a finite or non-recurring mode, such
                // as a trial or a discounted period.
                offer.pricingPhases.pricingPhaseList.any { phase ->
                    phase.recurrenceMode != ProductDetails.RecurrenceMode.INFINITE_RECURRING
                }
            }
                ?: offers.firstOrNull { it.offerId == null }
                ?: offers.first()
        }
    }
}
