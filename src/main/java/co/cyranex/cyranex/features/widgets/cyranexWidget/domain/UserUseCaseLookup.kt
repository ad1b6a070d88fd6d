/*
 * Function object for IUserUseCase. Each call resolves the binding keyed by class and optional
 * name through the Katana context, passes isInternal, and casts the result.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.user.domain.IUserUseCase

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

internal class UserUseCaseLookup(private val context: ComponentContext, private val name: Any?, private val isInternal: Boolean) : () -> IUserUseCase {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): IUserUseCase = context.findInstanceOrThrow(Key.of(IUserUseCase::class.java, name), isInternal).value as IUserUseCase
}
