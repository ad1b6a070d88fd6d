/*
 * Registers the report card dependencies in a Katana module named "ReportCard". The use case is
 * built on the repository interface, and the API, descriptor provider and repository each take two
 * more dependencies that Katana resolves by type through get(). Because every binding is a
 * factory, each lookup builds a new instance, so no state is shared between callers through this
 * module.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.di

import co.cyranex.cyranex.features.weatherForecast.reportForecast.data.IReportCardDataDescriptorProvider
import co.cyranex.cyranex.features.weatherForecast.reportForecast.data.IWeatherXReportCardApi
import co.cyranex.cyranex.features.weatherForecast.reportForecast.data.ReportCardDataDescriptorProvider
import co.cyranex.cyranex.features.weatherForecast.reportForecast.data.WeatherXReportCardApi
import co.cyranex.cyranex.features.weatherForecast.reportForecast.data.WeatherXReportCardRepository
import co.cyranex.cyranex.features.weatherForecast.reportForecast.domain.IWeatherXReportCardRepository
import co.cyranex.cyranex.features.weatherForecast.reportForecast.domain.IWeatherXReportCardUseCase
import co.cyranex.cyranex.features.weatherForecast.reportForecast.domain.WeatherXReportCardUseCase
import co.cyranex.cyranex.infra.app.di.ApiModule
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get

object WeatherXReportCardModule {
    fun create(): Module = Module("ReportCard") {
        // The API's middle argument is the weather base path that ApiModule reads from this module
        // scope, so it must be resolvable wherever this module is installed.
        factory<IWeatherXReportCardApi> {
            WeatherXReportCardApi(
                get(),
                ApiModule.getWeatherBasePath(this),
                get()
            )
        }

        factory<IReportCardDataDescriptorProvider> {
            ReportCardDataDescriptorProvider(
                get(),
                get()
            )
        }

        // The two get() calls are matched by constructor parameter type, so adding a parameter
        // here needs a matching binding in some installed module.
        factory<IWeatherXReportCardRepository> {
            WeatherXReportCardRepository(
                get(),
                get()
            )
        }

        // The use case receives only the repository interface bound above.
        factory<IWeatherXReportCardUseCase> {
            WeatherXReportCardUseCase(
                get()
            )
        }

    }
}
