/*
 * Pages of the purchase revolver, each with a string id and a display position.
 */
package co.cyranex.cyranex.features.inAppPurchaseRevolver.domain

enum class RevolverPage(val id: String, internal val orderIndex: Int) {
    SupremeForecast("supremeForecast",0),
    Lightnings("lightnings",1),
    UnlimitedAlerts("unlimitedAlerts",2),
    NoAds("noAds",3);

    companion object{
        val orderedValues by lazy { values().sortedBy { it.orderIndex } }

        /**
         * A null or unknown id falls back to the first ordered page, SupremeForecast.
         */
        fun getByIdOrFirst(id: String?) = orderedValues.find { it.id == id } ?: orderedValues.first()
    }

    /**
     * Position in orderedValues, not the raw orderIndex.
     */
    val index: Int get() = orderedValues.indexOf(this)

}
