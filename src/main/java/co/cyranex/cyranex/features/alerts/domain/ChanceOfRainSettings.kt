/*
 * Fixed chance-of-rain levels, each with a percentage, plus a reverse lookup from a percentage
 * back to its level.
 */
package co.cyranex.cyranex.features.alerts.domain

enum class ChanceOfRainSettings(val percentage: Int) {
    Low(10),
    Medium(30),
    High(60),
    VeryHigh(90);

    companion object {
        fun getByPercentage(percentage: Int): ChanceOfRainSettings? {
            // Matches exact values only, so 40 returns null, while 30 returns Medium.
            return values().firstOrNull { it.percentage == percentage }
        }
    }
}
