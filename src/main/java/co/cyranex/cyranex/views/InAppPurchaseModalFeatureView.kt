/*
 * Draws one row of the features table: a feature name plus free and premium images whose colors
 * are set by tint. InAppPurchaseCard creates one row per feature and calls these color setters
 * from its setCardDesign.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import co.cyranex.cyranex.databinding.ViewInAppPurchaseModalFeatureBinding
import co.cyranex.cyranex.utils.extensions.inflater

class InAppPurchaseModalFeatureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: ViewInAppPurchaseModalFeatureBinding

    init {
        viewBinding = ViewInAppPurchaseModalFeatureBinding.inflate(inflater, this, true)
    }

    fun setSubscriptionFeature(subscriptionFeature: String) {
        viewBinding.purchaseModalItemFeatureName.text  = subscriptionFeature
    }

    fun setTextColor(@ColorInt color: Int) {
        viewBinding.purchaseModalItemFeatureName.setTextColor(color)
    }

    fun setFreeTextColor(@ColorInt color: Int) {
        // The free marker is an image, so this color is applied as an image tint and not as a text
        // color.
        viewBinding.purchaseModalItemFeatureFree.imageTintList = ColorStateList.valueOf(color)
    }

    fun setPremiumBackgroundColor(@ColorInt color: Int) {
        viewBinding.purchaseModalItemFeaturePremium.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Despite its name, this tints the checkmark image. The card passes premiumColor here and
     * premiumBackground to the premium image underneath it.
     */
    fun setPremiumTextColor(@ColorInt color: Int) {
        viewBinding.purchaseModalItemFeaturePremiumCheckmark.imageTintList = ColorStateList.valueOf(color)
    }
}
