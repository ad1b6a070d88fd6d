/*
 * Contract for a map info window: match picks the data it handles, create builds its view, and
 * onClick handles taps.
 */
package co.cyranex.cyranex.features.map.ui.infoWindow

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

interface IInfoWindow {
    fun match(data: Any?): Boolean
    fun create(data: Any?, context: Context): View?
    fun onClick(data: Any?, hostFragment: Fragment): Boolean
}
