/*
 * Maps an integer setting to which ad slots show, and exposes whether forecast and daily ads are
 * on.
 */
package co.cyranex.cyranex.services.ads.domain

enum class AdsDisplayVersion(val intValue: Int) {
    NoAds(0),
    ForecastAdsOnly(1),
    ForecastAndDailyAds(2);

    companion object {
        private val DEFAULT = NoAds
        /**
         * Unknown values fall back to NoAds: 2 gives ForecastAndDailyAds, while 5 or -1 gives
         * NoAds.
         */
        fun getByRawValueOrDefault(intValue: Int) = values().firstOrNull { it.intValue == intValue } ?: DEFAULT
    }

    /**
     * Daily ads imply forecast ads, since ForecastAndDailyAds enables both.
     */
    val areForecastAdsEnabled get() =
        when(this) {
            NoAds -> false
            ForecastAdsOnly, ForecastAndDailyAds -> true
        }

    val isDailyAdEnabled get() =
        when(this) {
            NoAds, ForecastAdsOnly -> false
            ForecastAndDailyAds -> true
        }
}
