package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.services.purchases.domain.StoreProduct

private const val MILLION_DOUBLE: Double = 1000000.0

/**
 * Converts micros to whole units, so 4990000 becomes 4.99.
 */
val StoreProduct.priceAsDouble
    get() = priceAmountMicros / MILLION_DOUBLE
