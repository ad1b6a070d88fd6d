/*
 * Supplies IAppScopeProvider as a function object. Each invoke asks the Katana context for the
 * instance bound under that class and the optional name, passes isInternal through, and casts the
 * found value.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

internal class AppScopeProviderLookup(private val context: ComponentContext, private val name: Any?, private val isInternal: Boolean) : () -> IAppScopeProvider {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): IAppScopeProvider = context.findInstanceOrThrow(Key.of(IAppScopeProvider::class.java, name), isInternal).value as IAppScopeProvider
}
