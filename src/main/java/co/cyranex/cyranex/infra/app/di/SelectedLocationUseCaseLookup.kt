package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

// Resolves the selected location use case from the singleton's context each time it is invoked.
internal class SelectedLocationUseCaseLookup(
    private val singleton: ProviderDsl
) : () -> ISelectedLocationUseCase {
    /**
     * Because the binding is a singleton, every call returns the same instance. Calling get here,
     * not in the constructor, lets the holder exist before that use case is first needed.
     */
    override fun invoke(): ISelectedLocationUseCase {
        return singleton.get<ISelectedLocationUseCase>()
    }
}
