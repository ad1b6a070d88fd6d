package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor

import kotlin.jvm.functions.Function0

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

/**
 * Resolves the ICyranexDataPersistor binding for this name from the context on each call,
 * throwing if none exists.
 */
class InjectCyranexDataPersistor(
    private val context: ComponentContext,
    private val name: Any?,
    private val isInternal: Boolean,
) : Function0<ICyranexDataPersistor> {
    /**
     * The lookup happens only when invoked, not at construction.
     */
    override fun invoke() = 
        context.findInstanceOrThrow(Key.of(ICyranexDataPersistor::class.java, name), isInternal).value as ICyranexDataPersistor
}
