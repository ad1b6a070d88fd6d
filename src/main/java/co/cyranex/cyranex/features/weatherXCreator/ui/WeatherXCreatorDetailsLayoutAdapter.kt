/*
 * Fills a creator-details layout from a UI model and connects its follow button back to that
 * model. bindUIModel first writes the text fields, image, verified icon and bio, then sets the
 * button's state and listener. The summary line is the creator's role, plus the follower count
 * only when that count reaches a threshold read from remote config at bind time. A null model or
 * null details clears the text fields and passes false to the verified icon's visibility. A null
 * model leaves the follow button's state and listener unchanged.
 */
package co.cyranex.cyranex.features.weatherXCreator.ui

import android.content.res.Resources
import android.view.ViewGroup
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.LayoutWeatherxCreatorDetailsBinding
import co.cyranex.cyranex.features.weatherXCreator.domain.WeatherXCreatorDetails
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.weatherX.ui.WeatherXFollowCreatorButton
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.getColor
import co.cyranex.cyranex.utils.context
import co.cyranex.cyranex.utils.getString
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.extensions.setWebMedia
import co.cyranex.cyranex.views.recyclerView.LayoutAdapter
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.extensions.showOrHideByCondition
import com.devs.readmoreoption.ReadMoreOption

/**
 * Number of bio lines shown before the read-more label; it is counted in lines because TYPE_LINE
 * is passed with it.
 */
private const val BIO_MAX_LINES = 3

class WeatherXCreatorDetailsLayoutAdapter :
    LayoutAdapter<LayoutWeatherxCreatorDetailsBinding, LayoutWeatherXCreatorDetailsUIModel>() {
    /**
     * The view is inflated with parent's layout params but not attached, as attachToRoot is false.
     */
    override fun createViewBinding(parent: ViewGroup) =
        LayoutWeatherxCreatorDetailsBinding.inflate(parent.context.inflater, parent, false)

    override fun bindUIModel(
        viewBinding: LayoutWeatherxCreatorDetailsBinding,
        model: LayoutWeatherXCreatorDetailsUIModel?
    ) {
        bindCreatorDetails(model, viewBinding)
        bindFollowButton(model, viewBinding)
    }

    private fun bindFollowButton(
        model: LayoutWeatherXCreatorDetailsUIModel?,
        viewBinding: LayoutWeatherxCreatorDetailsBinding
    ) {
        // The state is set only when isFollowing is non-null, so a null value keeps whatever state
        // the button already shows.
        model?.isFollowing?.let { isFollowing ->
            viewBinding.weatherxCreatorDetailsLayoutFollowButton.setIsFollowing(isFollowing)
        }
        // The listener forwards follow and unfollow taps to the model; it is replaced on each bind
        // with a non-null model.
        model?.let {
            viewBinding.weatherxCreatorDetailsLayoutFollowButton.listener = object :
                WeatherXFollowCreatorButton.IListener {
                override fun onFollow() {
                    model.onFollow()
                }

                override fun onUnfollow() {
                    model.onUnfollow()
                }
            }
        }
    }

    private fun bindCreatorDetails(
        model: LayoutWeatherXCreatorDetailsUIModel?,
        viewBinding: LayoutWeatherxCreatorDetailsBinding
    ) {
        // Empty-string fallbacks overwrite text left from an earlier bind.
        viewBinding.weatherxCreatorDetailsLayoutName.text = model?.creatorDetails?.name ?: ""
        viewBinding.weatherxCreatorDetailsLayoutSummary.text = getSummary(model?.creatorDetails, viewBinding.context.resources)
        viewBinding.weatherxCreatorDetailsLayoutLocations.text = model?.creatorDetails?.locations?.displayableStyledText ?: ""
        viewBinding.weatherxCreatorDetailsLayoutReportsTitle.text = model?.creatorDetails?.reportsTitle ?: ""
        viewBinding.weatherxCreatorDetailsLayoutReportsCount.text = model?.creatorDetails?.totalReports?.toString() ?: ""
        bindCreatorImage(viewBinding, model?.creatorDetails?.image)
        // Visibility depends only on whether details exist, not on any field within them.
        viewBinding.weatherxCreatorDetailsLayoutVerifiedIcon.showOrHideByCondition(model?.creatorDetails != null)
        bindCreatorBio(viewBinding, model?.creatorDetails?.bio)
    }

    private fun getSummary(
        creatorsDetails: WeatherXCreatorDetails?,
        resources: Resources
    ): String {
        if (creatorsDetails == null) {
            return ""
        }
        // Example: role "Forecaster", 1200 followers and threshold 1000 give "Forecaster ∙ 1200 "
        // followed by the all_followers string; with 999 followers only "Forecaster" is returned.
        val summaryStringBuilder = StringBuilder(creatorsDetails.role)
        // The comparison is >=, so a count equal to the threshold is still shown.
        if (creatorsDetails.followersCount >= RemoteConfigManager.config.followersCountDisplayThreshold) {
            summaryStringBuilder.append(" ∙ ${creatorsDetails.followersCount} ${resources.getString(R.string.all_followers)}")
        }
        return summaryStringBuilder.toString()
    }

    private fun bindCreatorBio(
        viewBinding: LayoutWeatherxCreatorDetailsBinding,
        bio: String?
    ) {
        // With no bio, the text is cleared and no read-more handling is attached.
        if (bio == null) {
            viewBinding.weatherxCreatorDetailsLayoutBio.text = ""
            return
        }
        // Both labels are lowercased in the current locale and share one secondary text color.
        ReadMoreOption.Builder(viewBinding.root.context)
            .textLength(
                BIO_MAX_LINES,
                ReadMoreOption.TYPE_LINE
            ).moreLabel(viewBinding.getString(R.string.all_readmore).lowercase(LocaleUtils.currentLocale))
            .lessLabel(viewBinding.getString(R.string.all_readless).lowercase(LocaleUtils.currentLocale))
            .moreLabelColor(viewBinding.getColor(R.color.weatherXTextSecondaryColor))
            .lessLabelColor(viewBinding.getColor(R.color.weatherXTextSecondaryColor))
            .build().addReadMoreTo(viewBinding.weatherxCreatorDetailsLayoutBio, bio)
    }

    private fun bindCreatorImage(
        viewBinding: LayoutWeatherxCreatorDetailsBinding,
        image: WebMedia?
    ) {
        // The image is circle-cropped, with ic_circle tinted colorBackgroundSecondary passed as
        // the fallback.
        viewBinding.weatherxCreatorDetailsLayoutImage.setWebMedia(
            webMedia = image,
            shouldCircleCrop = true,
            fallbackImageResource = R.drawable.ic_circle,
            fallbackTintColorResource = R.color.colorBackgroundSecondary
        )
    }
}
