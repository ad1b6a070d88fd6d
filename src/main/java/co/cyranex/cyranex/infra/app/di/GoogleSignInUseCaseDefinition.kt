/*
 * Builds the calendar feature's Google sign-in use case, handing it a Firebase functions manager
 * and a user use case, both resolved from the container by type.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.calendar.domain.GoogleSignInUseCase
import co.cyranex.cyranex.features.calendar.domain.IGoogleSignInUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object GoogleSignInUseCaseDefinition : (ProviderDsl) -> IGoogleSignInUseCase {
    override fun invoke(singleton: ProviderDsl): IGoogleSignInUseCase {
        return GoogleSignInUseCase(
            firebaseFunctionsManager = singleton.get(),
            userUseCase = singleton.get()
        )
    }
}
