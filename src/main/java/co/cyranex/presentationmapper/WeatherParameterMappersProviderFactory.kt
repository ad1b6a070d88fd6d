package co.cyranex.presentationmapper

// Holds one shared provider instance.
class WeatherParameterMappersProviderFactory {
    companion object {
        /**
         * Created once with the companion object and shared by every caller.
         */
        val get: IWeatherParameterMappersProvider = WeatherParameterMappersProvider()
    }
}
