/*
 * Builds the user authenticator from a user id provider, the Firebase functions manager and an app
 * context provider, all supplied by the Katana container.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.authentication.IUserAuthenticator
import co.cyranex.cyranex.services.authentication.UserAuthenticator
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object UserAuthenticatorDefinition : (ProviderDsl) -> IUserAuthenticator {
  override fun invoke(singleton: ProviderDsl): IUserAuthenticator {
    // Only the Firebase functions manager is deferred with lazy and resolved on first use. The
    // user id provider and app context provider are fetched while this factory runs.
    return UserAuthenticator(
      userIdProvider = singleton.get(),
      firebaseFunctionsManager = lazy { singleton.get<IFirebaseFunctionsManager>() },
      appContextProvider = singleton.get()
    )
  }
}
