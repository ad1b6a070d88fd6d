/*
 * Null-safe Address accessors that return an empty string instead of null.
 */
package co.cyranex.cyranex.utils.extensions

import android.location.Address

fun Address?.getAddressStringOrEmpty() = this?.getAddressLine(0).orEmpty()

fun Address?.getCountryCodeOrEmpty() = this?.countryCode.orEmpty()
