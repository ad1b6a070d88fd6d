/*
 * Converts an integer pollutant code into the matching WeatherDataType.
 */
package co.cyranex.core.common

enum class PrimaryPollutant(val intValue: Int) {
    PM25(0),
    PM10(1),
    O3(2),
    NO2(3),
    CO(4),
    SO2(5);

    companion object {
        /**
         * Codes are matched against intValue, not ordinal. A null or unknown code finds no
         * constant and returns null, while 3 finds NO2 and returns PollutantNO2.
         */
        fun getPrimaryPollutantOrNull(intValue: Int?): WeatherDataType? {
            return values().find { it.intValue == intValue }?.let {
                when (it) {
                    PM25 -> WeatherDataType.ParticulateMatter25
                    PM10 -> WeatherDataType.ParticulateMatter10
                    O3 -> WeatherDataType.PollutantO3
                    NO2 -> WeatherDataType.PollutantNO2
                    CO -> WeatherDataType.PollutantCO
                    SO2 -> WeatherDataType.PollutantSO2
                }
            }
        }
    }
}
