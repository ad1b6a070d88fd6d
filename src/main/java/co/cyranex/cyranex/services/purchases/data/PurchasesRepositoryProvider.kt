/*
 * Lazily builds a single PurchasesRepository from the four injected services and returns that same
 * instance from every get call, using double-checked locking.
 */
package co.cyranex.cyranex.services.purchases.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.purchases.domain.IPurchasesRepository

class PurchasesRepositoryProvider(
    private val firebaseFunctionsManager: IFirebaseFunctionsManager,
    private val playStoreBillingClient: IPlayStoreBillingClient,
    private val dataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider
): IPurchasesRepositoryProvider {
    /**
     * Volatile makes an instance written under the lock visible to threads that read it without
     * locking.
     */
    @Volatile
    private var instance: PurchasesRepository? = null

    override fun get(): IPurchasesRepository {
        return instance ?: synchronized(this) {
            // This second check under the lock stops two threads that both saw null from each
            // building a repository.
            instance ?: PurchasesRepository(
                firebaseFunctionsManager = firebaseFunctionsManager,
                playStoreBillingClient = playStoreBillingClient,
                dataPersistor = dataPersistor,
                appScopeProvider = appScopeProvider
            ).also {
                instance = it
            }
        }
    }
}
