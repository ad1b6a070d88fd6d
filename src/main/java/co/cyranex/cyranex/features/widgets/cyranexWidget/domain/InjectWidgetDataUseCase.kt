/*
 * Looks up IWidgetDataUseCase in the Katana context by class and optional name whenever invoked,
 * so callers can hold the provider before the binding is needed.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import kotlin.jvm.functions.Function0

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

class InjectWidgetDataUseCase(
    private val context: ComponentContext,
    private val name: Any?,
    private val isInternal: Boolean,
) : Function0<IWidgetDataUseCase> {
    override fun invoke() = 
        context.findInstanceOrThrow(Key.of(IWidgetDataUseCase::class.java, name), isInternal).value as IWidgetDataUseCase
}
