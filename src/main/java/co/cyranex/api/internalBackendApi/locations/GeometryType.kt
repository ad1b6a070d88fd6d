/*
 * Names the geometry kinds. Gson reads and writes each kind by its @SerializedName string, and
 * apiName holds that same string for code that does not go through Gson.
 */
package co.cyranex.api.internalBackendApi.locations

import com.google.gson.annotations.SerializedName

enum class GeometryType(val apiName: String) {
    @SerializedName("Point")
    Point("Point"),

    @SerializedName("Polygon")
    Polygon("Polygon"),

    @SerializedName("LineString")
    LineString("LineString"),

    @SerializedName("Hub")
    Hub("Hub")
}
