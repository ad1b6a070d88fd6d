/*
 * Builds the user use case for dependency injection: the user repository and app context provider
 * are resolved at once, and the activities use case only later.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.user.domain.IUserRepository
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.services.user.domain.UserUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object UserUseCaseProvider : (ProviderDsl) -> IUserUseCase {
    override fun invoke(dsl: ProviderDsl): IUserUseCase {
        return UserUseCase(
            dsl.get<IUserRepository>(),
            dsl.get<IAppContextProvider>(),
            // Resolved lazily on first use
            lazy { dsl.get<IActivitiesUseCase>() },
        )
    }
}
