/*
 * Turns a stored number into an ads size. Any number that matches no entry gives NoAds.
 */
package co.cyranex.cyranex.features.inAppContent.ui

enum class StoriesAdsDisplayVersion(val intValue: Int) {
    NoAds(0),
    Small(1),
    Medium(2),
    Large(3);

    companion object {

        private val DEFAULT = NoAds
        fun getByRawValueOrDefault(longValue: Long): StoriesAdsDisplayVersion {
            val intValue = longValue.toInt()
            return values().firstOrNull { it.intValue == intValue } ?: DEFAULT
        }
    }
}
