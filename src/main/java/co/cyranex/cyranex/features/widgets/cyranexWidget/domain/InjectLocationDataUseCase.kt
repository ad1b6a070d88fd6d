/*
 * Acts as a provider function for ILocationDataUseCase, resolving the binding keyed by class and
 * name through findInstanceOrThrow and casting the untyped instance value.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase

import kotlin.jvm.functions.Function0

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

class InjectLocationDataUseCase(
    private val context: ComponentContext,
    private val name: Any?,
    private val isInternal: Boolean,
) : Function0<ILocationDataUseCase> {
    override fun invoke() = 
        context.findInstanceOrThrow(Key.of(ILocationDataUseCase::class.java, name), isInternal).value as ILocationDataUseCase
}
