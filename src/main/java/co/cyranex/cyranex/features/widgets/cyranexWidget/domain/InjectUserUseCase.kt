/*
 * Returns the IUserUseCase bound in the Katana context for the given name each time it is called,
 * casting the found instance to that interface.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.user.domain.IUserUseCase

import kotlin.jvm.functions.Function0

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

class InjectUserUseCase(
    private val context: ComponentContext,
    private val name: Any?,
    private val isInternal: Boolean,
) : Function0<IUserUseCase> {
    override fun invoke() = 
        context.findInstanceOrThrow(Key.of(IUserUseCase::class.java, name), isInternal).value as IUserUseCase
}
