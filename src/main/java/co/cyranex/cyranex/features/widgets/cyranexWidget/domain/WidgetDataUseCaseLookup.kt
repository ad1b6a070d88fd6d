/*
 * Function object for IWidgetDataUseCase. Every invoke asks the Katana context for it by class and
 * optional name, forwards isInternal, and then casts the found value.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

internal class WidgetDataUseCaseLookup(private val context: ComponentContext, private val name: Any?, private val isInternal: Boolean) : () -> IWidgetDataUseCase {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): IWidgetDataUseCase = context.findInstanceOrThrow(Key.of(IWidgetDataUseCase::class.java, name), isInternal).value as IWidgetDataUseCase
}
