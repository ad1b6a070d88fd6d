/*
 * Supplies Katana bindings for the connectivity error view: one module that builds
 * ConnectivityErrorViewModel, with its use case taken from the app-wide component.
 */
package co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.di

import co.cyranex.cyranex.features.connectivityError.ui.ConnectivityErrorViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IConnectivityErrorViewInjectable: IInjectable {

	/**
	 * CyraNexApp.appInjector is the only component listed, so any dependency not bound in this
	 * module must come from it.
	 */
	override val dependencyInjectors: List<Component> get() = listOf(
		CyraNexApp.appInjector
	)
	override val modules get() = listOf(
		createConnectivityErrorViewModule()
	)

	/**
	 * Each read of modules calls this, so a new Module instance is built every time.
	 */
	private fun createConnectivityErrorViewModule() = Module("ConnectivityErrorView") {

		viewModel<ConnectivityErrorViewModel> {
			// This module binds only the view model, so IConnectivityUseCase must resolve from
			// CyraNexApp.appInjector.
			ConnectivityErrorViewModel(
				get<IConnectivityUseCase>()
			)
		}
	}
}
