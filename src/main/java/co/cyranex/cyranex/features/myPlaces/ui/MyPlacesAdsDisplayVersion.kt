/*
 * Maps a stored numeric setting to one of three ad layouts for the places list.
 */
package co.cyranex.cyranex.features.myPlaces.ui

enum class MyPlacesAdsDisplayVersion(val intValue: Int) {

    NoAds(0),
    Interleave(1),
    Bottom(2);

    companion object {
        private val DEFAULT = NoAds
        /**
         * Values matching no entry, such as 7, fall back to NoAds; 1 gives Interleave.
         */
        fun getByRawValueOrDefault(value: Long): MyPlacesAdsDisplayVersion {
            return value.toInt().let { intValue ->
                values().find { it.intValue == intValue }
            } ?: DEFAULT
        }
    }
}
