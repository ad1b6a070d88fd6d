/*
 * One revolver page's content; lottieId is a raw or drawable resource id passed to setAnimation.
 */
package co.cyranex.cyranex.features.inAppPurchaseRevolver.ui

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

class InAppPurchaseRevolverItemUIModel(
    @RawRes @DrawableRes
    val lottieId: Int,
    val title: String,
    val description: String,
)
