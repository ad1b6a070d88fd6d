/*
 * Gives implementers Katana dependency injection by combining their modules and dependency
 * components into one Component.
 */
package co.cyranex.cyranex.infra.di

import org.rewedigital.katana.Component
import org.rewedigital.katana.KatanaTrait
import org.rewedigital.katana.Module

interface IInjectable : KatanaTrait {
    /**
     * Being a getter, every access builds a new Component instead of caching one.
     */
    override val component: Component
        get() = createInjector()

    val modules: List<Module>
    val dependencyInjectors: List<Component>

    fun createInjector(): Component {
        return Component(modules, dependencyInjectors)
    }
}
