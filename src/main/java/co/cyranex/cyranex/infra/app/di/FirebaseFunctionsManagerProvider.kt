/*
 * Creates the FirebaseFunctionsManager for Katana, resolving the Firebase Functions client, the
 * user authenticator and the app context provider from the ProviderDsl and passing them in
 * constructor order.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authentication.IUserAuthenticator
import co.cyranex.cyranex.services.firebase.FirebaseFunctionsManager
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager

import com.google.firebase.functions.FirebaseFunctions

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

/**
 * Implementing (ProviderDsl) -> IFirebaseFunctionsManager lets this object act as the provider
 * function itself.
 */
internal object FirebaseFunctionsManagerProvider : (ProviderDsl) -> IFirebaseFunctionsManager {
  override fun invoke(providerDsl: ProviderDsl): IFirebaseFunctionsManager {
    // FirebaseFunctions is itself resolved through the container, such as from
    // FirebaseFunctionsProvider, rather than fetched directly.
    return FirebaseFunctionsManager(
        providerDsl.get<FirebaseFunctions>(),
        providerDsl.get<IUserAuthenticator>(),
        providerDsl.get<IAppContextProvider>()
    )
  }
}
