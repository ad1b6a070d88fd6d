/*
 * Provides an IAppScopeProvider lazily as a no-argument function: each invoke looks it up in the
 * Katana context under the stored name and internal flag.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider

import kotlin.jvm.functions.Function0

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

class InjectAppScopeProvider(
    private val context: ComponentContext,
    private val name: Any?,
    private val isInternal: Boolean,
) : Function0<IAppScopeProvider> {
    override fun invoke() = 
        context.findInstanceOrThrow(Key.of(IAppScopeProvider::class.java, name), isInternal).value as IAppScopeProvider
}
