/*
 * Function object yielding IDeviceLocationUseCase. Each invoke resolves it anew from the Katana
 * context by class key and optional name, forwards isInternal, and casts the stored value.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

internal class DeviceLocationUseCaseLookup(private val context: ComponentContext, private val name: Any?, private val isInternal: Boolean) : () -> IDeviceLocationUseCase {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): IDeviceLocationUseCase = context.findInstanceOrThrow(Key.of(IDeviceLocationUseCase::class.java, name), isInternal).value as IDeviceLocationUseCase
}
