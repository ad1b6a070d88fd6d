/*
 * Frame layout that inflates the health header into itself and exposes one Boolean per indicator:
 * air quality, pollen and UV. Each getter reads its child view's visibility and each setter passes
 * the value to showOrHideByCondition, so no flag keeps state of its own.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.health.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import co.cyranex.cyranex.databinding.ViewPersonalizedOnboardingHealthHeaderBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.showOrHideByCondition

class PersonalizedOnboardingHealthHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Attaches to this layout at construction, so the bound children exist before any flag is read
     * or set.
     */
    private val viewBinding = ViewPersonalizedOnboardingHealthHeaderBinding.inflate(inflater, this, true)

    var showAirQuality: Boolean
        get() = viewBinding.onboardingHealthHeaderAirQuality.isVisible
        set(value) = viewBinding.onboardingHealthHeaderAirQuality.showOrHideByCondition(value)

    var showPollen: Boolean
        get() = viewBinding.onboardingHealthHeaderPollen.isVisible
        set(value) = viewBinding.onboardingHealthHeaderPollen.showOrHideByCondition(value)

    var showUV: Boolean
        get() = viewBinding.onboardingHealthHeaderUv.isVisible
        set(value) = viewBinding.onboardingHealthHeaderUv.showOrHideByCondition(value)
}
