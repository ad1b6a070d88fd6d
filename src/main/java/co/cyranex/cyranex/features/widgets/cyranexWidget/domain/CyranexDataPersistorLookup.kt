/*
 * Function object for ICyranexDataPersistor. Every invoke repeats the context lookup by class key
 * and optional name, forwards isInternal, and casts the found value, so nothing is cached between
 * calls.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

internal class CyranexDataPersistorLookup(private val context: ComponentContext, private val name: Any?, private val isInternal: Boolean) : () -> ICyranexDataPersistor {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ICyranexDataPersistor = context.findInstanceOrThrow(Key.of(ICyranexDataPersistor::class.java, name), isInternal).value as ICyranexDataPersistor
}
