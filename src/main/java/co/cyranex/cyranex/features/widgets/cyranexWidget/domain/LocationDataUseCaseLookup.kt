/*
 * Each invoke of this function object looks up ILocationDataUseCase in the Katana context by class
 * and optional name, forwards isInternal, and casts the value, and the result is not kept.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

internal class LocationDataUseCaseLookup(private val context: ComponentContext, private val name: Any?, private val isInternal: Boolean) : () -> ILocationDataUseCase {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ILocationDataUseCase = context.findInstanceOrThrow(Key.of(ILocationDataUseCase::class.java, name), isInternal).value as ILocationDataUseCase
}
