/*
 * Maps each AppTheme to its display string resource and to a fixed analytics label; the labels
 * shorten SetByBatterySaver to BatterySaver and UseSystemDefault to System.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.appTheme.domain.AppTheme.*

fun AppTheme.getDisplayNameRes(): Int = when (this) {
    Light -> R.string.theme_light
    Dark -> R.string.theme_dark
    SetByBatterySaver -> R.string.theme_bybatterysaver
    UseSystemDefault -> R.string.theme_systemdefault
}

fun AppTheme.getAnalyticsName(): String = when (this) {
    Light -> "Light"
    Dark -> "Dark"
    SetByBatterySaver -> "BatterySaver"
    UseSystemDefault -> "System"
}
