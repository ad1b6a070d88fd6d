/*
 * Renders one subscription feature as a title, an optional description and an optional remote
 * icon. setSubscriptionFeature fills all three parts and then sets the description's top margin,
 * so calling it again on a reused view resets each part.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.databinding.ViewPremiumFeatureBinding
import co.cyranex.cyranex.features.subscriptionModal.domain.SubscriptionFeature
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.core.extensions.setMargin
import co.cyranex.core.extensions.showOrHideByCondition

class PremiumFeatureView : ConstraintLayout {
  private val viewBinding = ViewPremiumFeatureBinding.inflate(inflater, this, true)

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  fun setSubscriptionFeature(subscriptionFeature: SubscriptionFeature, shouldIncreaseMargin: Boolean) {
    with(subscriptionFeature) {
      viewBinding.premiumFeatureViewTitle.text = title
      viewBinding.premiumFeatureViewDescription.apply {
        text = description.orEmpty()
        // Only null hides the description; an empty string keeps it visible with no text.
        showOrHideByCondition(subscriptionFeature.description != null)
      }
      viewBinding.premiumFeatureViewIcon.apply {
        showOrHideByCondition(subscriptionFeature.iconUrl.isNotBlank())
        // GlideSafely.with may return null, and the safe calls then skip the load, leaving
        // whatever image the icon already had.
        GlideSafely.with(this@PremiumFeatureView)
          ?.load(iconUrl.toGlideUrl(this@PremiumFeatureView.context))
          ?.into(viewBinding.premiumFeatureViewIcon)
      }

      setIncreasedTitleAndDescriptionMargin(shouldIncreaseMargin)
    }
  }

  /**
   * A true flag gives a 12dp gap above the description; false removes the gap.
   */
  private fun setIncreasedTitleAndDescriptionMargin(shouldIncreaseMargin: Boolean) {
    viewBinding.premiumFeatureViewDescription.setMargin(
      top = if (shouldIncreaseMargin) INTER_TEXT_INCREASED_MARGIN_PX else INTER_TEXT_NO_MARGIN_PX
    )
  }
}
