/*
 * Converts NavOptions by passing them to the ParcelableNavOptions constructor.
 */
@file:JvmName("ParcelableNavOptionsKt")

package co.cyranex.cyranex.utils

import androidx.navigation.NavOptions

fun NavOptions.toParcelableNavOptions() = ParcelableNavOptions(this)
