// Stand-in for the Katana DI library (org.rewedigital.katana.androidx.viewmodel), which no registry
// here serves: declares view models in modules and takes them from the owner's ViewModelStore,
// creating them through the component when the store has none.
package org.rewedigital.katana.androidx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.rewedigital.katana.Component
import org.rewedigital.katana.Declaration
import org.rewedigital.katana.DefaultProvider
import org.rewedigital.katana.KatanaTrait
import org.rewedigital.katana.Key
import org.rewedigital.katana.ModuleBindingContext
import org.rewedigital.katana.androidx.viewmodel.internal.viewModelName
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.internal.declaration

/**
 * Declared as a factory of ViewModel under viewModelName(VM, key); the store keeps the instance.
 */
inline fun <reified VM : ViewModel> ModuleBindingContext.viewModel(
    key: String? = null,
    noinline body: ProviderDsl.() -> VM,
) = declaration(
    ViewModel::class.java,
    viewModelName(VM::class.java, key),
    false,
    Declaration.Type.FACTORY,
    DefaultProvider(body),
)

class KatanaViewModelProviderFactory(private val viewModelSupplier: () -> ViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelSupplier() as T
}

/**
 * Looks the view model up as a ViewModel under its name, then under its own class with that name,
 * for modules that declare it that way.
 */
fun <VM : ViewModel> Component.viewModelNow(owner: ViewModelStoreOwner, viewModelClass: Class<VM>, key: String?): VM {
    val name = viewModelName(viewModelClass, key)
    val factory = KatanaViewModelProviderFactory {
        context.findInstance(Key.of(ViewModel::class.java, name))?.value
            ?: context.findInstanceOrThrow(Key.of(viewModelClass, name)).value
    }
    val provider = ViewModelProvider(owner, factory)
    return if (key == null) provider[viewModelClass] else provider[key, viewModelClass]
}

inline fun <reified VM : ViewModel> Component.viewModelNow(owner: ViewModelStoreOwner, key: String? = null): VM =
    viewModelNow(owner, VM::class.java, key)

inline fun <reified VM : ViewModel> Component.viewModel(owner: ViewModelStoreOwner, key: String? = null): Lazy<VM> =
    lazy { viewModelNow<VM>(owner, key) }

/**
 * The receiver must also be the ViewModelStoreOwner (a fragment or an activity).
 */
inline fun <reified VM : ViewModel> KatanaTrait.viewModel(key: String? = null): Lazy<VM> =
    lazy { component.viewModelNow<VM>(this as ViewModelStoreOwner, key) }

inline fun <reified VM : ViewModel> ViewModelStoreOwner.viewModel(component: Component, key: String? = null): Lazy<VM> =
    lazy { component.viewModelNow<VM>(this, key) }
