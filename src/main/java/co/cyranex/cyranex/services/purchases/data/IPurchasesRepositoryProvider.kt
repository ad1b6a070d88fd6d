/*
 * Supplies an IPurchasesRepository instance through get(), and leaves how it is created to
 * implementers.
 */
package co.cyranex.cyranex.services.purchases.data

import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository

interface IPurchasesRepositoryProvider {
    fun get(): IPurchasesRepository
}
