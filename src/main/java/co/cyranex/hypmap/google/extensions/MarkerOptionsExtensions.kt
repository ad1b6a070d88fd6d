/*
 * Lets a PointF set a marker's anchor by passing its x and y.
 */
package co.cyranex.hypmap.google.extensions

import android.graphics.PointF
import com.google.android.gms.maps.model.MarkerOptions

fun MarkerOptions.anchor(anchor: PointF): MarkerOptions {
    return anchor(anchor.x, anchor.y)
}
