/*
 * Gives each RevolverPage its Lottie animation raw resource and its title and subtitle string
 * resources. The JvmName lets Java callers reach these getters through a RevolverPageKt class.
 */
@file:JvmName("RevolverPageKt")

package co.cyranex.cyranex.features.inAppPurchaseRevolver.domain

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import co.cyranex.cyranex.R

/**
 * Each when lists every enum constant and has no else branch, so adding a page fails to compile
 * until all three getters have an entry for it.
 */
val RevolverPage.lottieResId @RawRes get() = when(this) {
    // region Lottie asset
    RevolverPage.SupremeForecast -> R.raw.timeline_purchase
    RevolverPage.Lightnings -> R.raw.lightning_purchase
    RevolverPage.UnlimitedAlerts -> R.raw.alerts_purchase
    RevolverPage.NoAds -> R.raw.noads_purchase
    // endregion
}

val RevolverPage.titleStringResId @StringRes get() = when(this) {
    // region strings
    RevolverPage.SupremeForecast -> R.string.revolver_supremeforecasttitle
    RevolverPage.Lightnings -> R.string.revolver_lightningstitle
    RevolverPage.UnlimitedAlerts -> R.string.revolver_unlimitedalertstitle
    RevolverPage.NoAds -> R.string.revolver_noadstitle
    // endregion
}

/**
 * Subtitles use the same page-to-resource pairing as the titles above.
 */
val RevolverPage.subtitleStringResId @StringRes get() = when(this) {
    // region strings
    RevolverPage.SupremeForecast -> R.string.revolver_supremeforecastsubtitle
    RevolverPage.Lightnings -> R.string.revolver_lightningssubtitle
    RevolverPage.UnlimitedAlerts -> R.string.revolver_unlimitedalertssubtitle
    RevolverPage.NoAds -> R.string.revolver_noadssubtitle
    // endregion
}
