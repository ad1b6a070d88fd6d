/*
 * Katana injection setup for the edit-activity screen. An implementer resolves through the
 * app-wide component and gets a module declaring how to build EditActivityViewModel from four use
 * cases taken from that component.
 */
package co.cyranex.cyranex.features.editActivity.di

import co.cyranex.cyranex.features.editActivity.ui.EditActivityViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Declaration
import org.rewedigital.katana.DefaultProvider
import org.rewedigital.katana.Key
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.internal.viewModelName
import org.rewedigital.katana.dsl.internal.declaration

interface IEditActivityInjectable : IInjectable {
  /**
   * Both getters build a new list on each read, so the module below is recreated every time
   * modules is accessed.
   */
  override val dependencyInjectors: List<Component> get() = listOf(CyraNexApp.appInjector)

  override val modules: List<Module> get() = listOf(createEditActivityModule())

  //region Modules
  private fun createEditActivityModule() = Module("EditActivity") {
    // Registered as a FACTORY under the ViewModel name key with a null name, so each lookup builds
    // a fresh ViewModel.
    declaration(
      EditActivityViewModel::class.java,
      viewModelName(EditActivityViewModel::class.java, null),
      false,
      Declaration.Type.FACTORY,
      DefaultProvider<EditActivityViewModel> {
        // Each use case is looked up by its interface class with a null name, so a binding for
        // each must exist under exactly that key in the context.
        EditActivityViewModel(
          context.findInstanceOrThrow<ISavedLocationsUseCase>(Key.of(ISavedLocationsUseCase::class.java, null), true).value,
          context.findInstanceOrThrow<ISelectedLocationUseCase>(Key.of(ISelectedLocationUseCase::class.java, null), true).value,
          context.findInstanceOrThrow<IActivitiesUseCase>(Key.of(IActivitiesUseCase::class.java, null), true).value,
          context.findInstanceOrThrow<IUserUseCase>(Key.of(IUserUseCase::class.java, null), true).value
        )
      }
    )
  }
  //endregion
}
