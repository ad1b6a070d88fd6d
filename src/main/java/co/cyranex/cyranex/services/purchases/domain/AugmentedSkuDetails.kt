/*
 * Pairs a store product with a mutable purchasability flag and an optional expiration date.
 */
package co.cyranex.cyranex.services.purchases.domain

import java.util.Date

class AugmentedSkuDetails(val originalSkuDetails: StoreProduct,
                          var canPurchase: Boolean,
                          var expirationDate: Date? = null)
