/*
 * Maps each AppTheme case to a display string resource and to a fixed analytics label. Both when
 * expressions are exhaustive, so a new theme case needs a branch in each.
 */
package co.cyranex.cyranex.utils.extensions

import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.appTheme.domain.AppTheme

val AppTheme.displayNameRes: Int
    @StringRes get() = when(this) {
        AppTheme.Light -> R.string.theme_light
        AppTheme.Dark -> R.string.theme_dark
        AppTheme.SetByBatterySaver -> R.string.theme_bybatterysaver
        AppTheme.UseSystemDefault -> R.string.theme_systemdefault
    }

val AppTheme.analyticsName: String get() = when(this) {
    AppTheme.Light -> "Light"
    AppTheme.Dark -> "Dark"
    AppTheme.SetByBatterySaver -> "BatterySaver"
    AppTheme.UseSystemDefault -> "System"
}
