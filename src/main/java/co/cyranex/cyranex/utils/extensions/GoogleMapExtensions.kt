/*
 * Applies the dark or light raw JSON map style, picked by the boolean resource
 * shouldSetDarkStyleToMap, so whichever resource qualifiers set that boolean decide the style.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context
import co.cyranex.cyranex.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions

fun GoogleMap.setStyle(context: Context) {
    val shouldSetDarkStyle = context.resources.getBoolean(R.bool.shouldSetDarkStyleToMap)
    if (shouldSetDarkStyle) {
        setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_dark_style))
    } else {
        setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_light_style))
    }
}
