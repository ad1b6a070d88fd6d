package co.cyranex.hypmap.utils

import android.location.Address
import co.cyranex.core.common.Coordinate

interface IGeocoderManager {
    /**
     * Always returns a non-null string. fallbackValue defaults to null.
     */
    fun getAddressAsString(coordinate: Coordinate, fallbackValue: String? = null): String
    fun getAddressForCoordinate(coordinate: Coordinate): Address?
    fun getCountryCode(coordinate: Coordinate): String
}
