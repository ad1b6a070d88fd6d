package co.cyranex.cyranex.features.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import co.cyranex.cyranex.databinding.ViewSettingsBannerBinding
import co.cyranex.cyranex.features.settings.domain.SettingsBanner
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.extensions.setWebMedia
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition

/**
 * The banner at the top of settings: a remote-configured animation and message over a premium
 * button. Hidden until a banner is set.
 */
class SettingsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ViewSettingsBannerBinding.inflate(context.inflater, this, true)

    init {
        if (!isInEditMode) hide()
    }

    fun setBanner(settingsBanner: SettingsBanner, onClick: (SettingsBanner) -> Unit) {
        viewBinding.settingsBannerViewMedia.setWebMedia(settingsBanner.media)
        viewBinding.settingsBannerViewMessage.text = settingsBanner.messageText
        viewBinding.settingsBannerViewPremiumButton.setOnClickListener { onClick(settingsBanner) }
        setLoading(false)
        show()
    }

    /**
     * While loading, the progress bar stands in for the message and the button takes no taps.
     */
    fun setLoading(isLoading: Boolean) {
        viewBinding.settingsBannerViewPremiumProgressBar.showOrHideByCondition(isLoading)
        viewBinding.settingsBannerViewMessage.showOrHideByCondition(!isLoading)
        viewBinding.settingsBannerViewPremiumButton.isEnabled = !isLoading
    }
}
