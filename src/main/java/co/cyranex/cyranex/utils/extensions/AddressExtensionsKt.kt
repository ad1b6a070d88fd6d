/*
 * Null-safe Address accessors that return the first address line or the country code, or an empty
 * string.
 */
package co.cyranex.cyranex.utils.extensions

import android.location.Address

val Address?.addressStringOrEmpty get() = this?.getAddressLine(0) ?: ""
val Address?.countryCodeOrEmpty get() = this?.countryCode ?: ""
