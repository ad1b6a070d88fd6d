package co.cyranex.cyranex.services.purchases.data

import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository

/**
 * Supplies the purchases repository instance.
 */
internal interface IPurchasesRepositoryProvider {
    fun get(): IPurchasesRepository
}
