/*
 * Maps a stored numeric value to an ad display size and falls back to NoAds for unknown values.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

enum class StoriesAdsDisplayVersion(val intValue: Int) {
    NoAds(0),
    Small(1),
    Medium(2),
    Large(3);

    companion object {
        private val DEFAULT = NoAds

        fun getByRawValueOrDefault(longValue: Long): StoriesAdsDisplayVersion {
            // toInt keeps only the low 32 bits, so a Long such as 2^32 + 1 becomes 1 and maps to
            // Small.
            val intValue = longValue.toInt()
            return values().firstOrNull { it.intValue == intValue } ?: DEFAULT
        }
    }
}
