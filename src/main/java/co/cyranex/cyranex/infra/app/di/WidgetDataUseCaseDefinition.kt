/*
 * Creates the widget data use case for the container with a widget data repository resolved by
 * type; the object is internal, so only this module can reference it.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.IWidgetDataUseCase
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetDataUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object WidgetDataUseCaseDefinition : (ProviderDsl) -> IWidgetDataUseCase {
    override fun invoke(singleton: ProviderDsl): IWidgetDataUseCase {
        return WidgetDataUseCase(
            widgetDataRepository = singleton.get()
        )
    }
}
