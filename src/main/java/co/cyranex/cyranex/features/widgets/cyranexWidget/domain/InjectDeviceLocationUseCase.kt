/*
 * Supplies IDeviceLocationUseCase on demand from a Katana ComponentContext, keyed by its class
 * plus the optional name; the result is not kept, so each invoke resolves it again.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase

import kotlin.jvm.functions.Function0

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

class InjectDeviceLocationUseCase(
    private val context: ComponentContext,
    private val name: Any?,
    private val isInternal: Boolean,
) : Function0<IDeviceLocationUseCase> {
    override fun invoke() = 
        context.findInstanceOrThrow(Key.of(IDeviceLocationUseCase::class.java, name), isInternal).value as IDeviceLocationUseCase
}
