/*
 * Builds an AppShortcutsSetter for Katana dependency injection, taking its context provider, scope
 * provider and one more dependency from the same ProviderDsl.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.infra.appShortcuts.AppShortcutsSetter
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsSetter
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object AppShortcutsSetterProvider : (ProviderDsl) -> IAppShortcutsSetter {
  override fun invoke(providerDsl: ProviderDsl): IAppShortcutsSetter {
    // The third get() call has no explicit type argument, so Kotlin infers it from the matching
    // AppShortcutsSetter constructor parameter.
    return AppShortcutsSetter(
        providerDsl.get<IAppContextProvider>(),
        providerDsl.get<IAppScopeProvider>(),
        providerDsl.get()
    )
  }
}
