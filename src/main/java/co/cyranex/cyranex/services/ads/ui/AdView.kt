/*
 * Shows a Google native ad inside a NativeAdView in one of five layout variants. Construction
 * inflates the child views, hides the view outside edit mode and registers the children as the
 * ad's asset views once. setAd then stores the ad, sets visibility, title constraints, title style
 * and card look for the chosen layout, and only then fills in the ad's values. The fill step reads
 * the visibility the layout left behind, so those two steps must run in that order.
 * destroyNativeAd hides the view and destroys the stored ad.
 */
package co.cyranex.cyranex.services.ads.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewAdBinding
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.utils.extensions.getFont
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.getDrawableIcon
import co.cyranex.cyranex.utils.extensions.getDrawableImages
import co.cyranex.cyranex.utils.extensions.getSubtitle
import co.cyranex.cyranex.utils.extensions.getTitle
import co.cyranex.cyranex.utils.extensions.setHideableText
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import com.google.android.gms.ads.nativead.NativeAd

class AdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the binding's views become this FrameLayout's children
     * and the binding is the only handle to them.
     */
    private val viewBinding = ViewAdBinding.inflate(context.inflater, this, true)
    /**
     * Keeps the ad last passed to setAd so destroyNativeAd can release it later.
     */
    private var nativeAd: NativeAd? = null

    init {
        // Skipped in edit mode so the layout preview still shows the view.
        if (isInEditMode.not()) hide()
        // Asset views are registered once here, before any setNativeAd call, so every later ad is
        // attached to the same views.
        bindNativeAdView()
    }

    /**
     * Layout goes before values because applyAdValues keeps a view visible only if the layout left
     * it visible. show() comes last, which also undoes the hide() from purgeAndSetNativeAd.
     */
    fun setAd(
        ad: NativeAd,
        adLayoutType: AdLayoutType,
        isFromRecyclerView: Boolean = false,
        cardRadiusPx: Float = 0f
    ) {
        // With isFromRecyclerView true the previous ad is not destroyed here, so the caller is
        // responsible for releasing it.
        purgeAndSetNativeAd(ad, isFromRecyclerView)
        applyLayoutType(adLayoutType, cardRadiusPx)
        applyAdValues(ad)
        show()
    }

    fun destroyNativeAd() {
        hide()
        nativeAd?.destroy()
    }

    private fun bindNativeAdView() = with(viewBinding) {
        adViewNativeAdView.mediaView = adViewMedia
        adViewNativeAdView.iconView = adViewIcon
        adViewNativeAdView.headlineView = adViewTitle
        adViewNativeAdView.bodyView = adViewSubtitle
        adViewNativeAdView.advertiserView = adViewAdvertiser
        adViewNativeAdView.starRatingView = adViewRating
        adViewNativeAdView.callToActionView = adViewCallToAction
    }

    /**
     * Outside a RecyclerView, destroyNativeAd hides this view and destroys the ad set earlier
     * before the new one replaces it.
     */
    private fun purgeAndSetNativeAd(newNativeAd: NativeAd, isFromRecyclerView: Boolean) {
        if (isFromRecyclerView.not()) {
            destroyNativeAd()
        }
        nativeAd = newNativeAd
        viewBinding.adViewNativeAdView.setNativeAd(newNativeAd)
    }

    /**
     * The when covers every AdLayoutType value, so adding a value to the enum requires a new
     * branch here.
     */
    private fun applyLayoutType(adLayoutType: AdLayoutType, cardRadius: Float) = when (adLayoutType) {
        AdLayoutType.SmallNoIcon -> setLayoutSmallNoIcon(cardRadius)
        AdLayoutType.SmallNoMedia -> setLayoutSmallNoMedia(cardRadius)
        AdLayoutType.Medium -> setLayoutMedium(cardRadius)
        AdLayoutType.Large -> setLayoutLarge(cardRadius)
        AdLayoutType.LargeNoIcon -> setLayoutLargeNoIcon(cardRadius)
    }

    // Views hidden by the layout type stay hidden; shown ones are hidden when the ad lacks the value
    private fun applyAdValues(nativeAd: NativeAd) = with(viewBinding) {
        // When the ad has no media content, the media view keeps whatever content it had before.
        // Its visibility depends on the ad's images, not on this value.
        nativeAd.mediaContent?.let { mediaContent ->
            adViewMedia.mediaContent = mediaContent
        }
        adViewMedia.showOrHideByCondition(
            condition = adViewMedia.isVisible && nativeAd.getDrawableImages()?.firstOrNull() != null,
        )

        adViewIcon.setImageDrawable(nativeAd.getDrawableIcon())
        adViewIcon.showOrHideByCondition(condition = adViewIcon.isVisible && nativeAd.getDrawableIcon() != null)

        adViewTitle.text = nativeAd.getTitle()
        adViewSubtitle.text = nativeAd.getSubtitle()
        adViewAdvertiser.setHideableText(nativeAd.advertiser)
        // If the layout hid the rating icon, an empty string is passed instead of the rating.
        // Otherwise a Double rating such as 4.5 is shown as "4.5".
        adViewRating.setHideableText(if (adViewRatingIcon.isVisible) nativeAd.starRating?.toString() else "")
        adViewRatingIcon.showOrHideByCondition(condition = adViewRatingIcon.isVisible && nativeAd.starRating != null)

        adViewCallToAction.text = nativeAd.callToAction
        adViewCallToAction.showOrHideByCondition(condition = adViewCallToAction.isVisible && nativeAd.callToAction != null)
    }

    /**
     * Media is visible and icon, subtitle, rating and call to action are hidden. Title and
     * subtitle end at the call-to-action button's start, and the title uses the small style.
     */
    private fun setLayoutSmallNoIcon(cardRadius: Float) {
        viewBinding.adViewMedia.show()
        viewBinding.adViewIcon.hide()
        viewBinding.adViewSubtitle.hide()
        viewBinding.adViewRatingIcon.hide()
        viewBinding.adViewCallToAction.hide()
        setTitlesConstraints(shouldConstraintToCTAButton = true)
        setTitleAppearance(isSmallType = true)
        showOrHideCardByCondition(cardRadius)
    }

    /**
     * Builds on SmallNoIcon, then swaps media for icon and shows the call to action again. These
     * overrides must come after the base call, because the base call would show the media again
     * and hide the button.
     */
    private fun setLayoutSmallNoMedia(cardRadius: Float) {
        setLayoutSmallNoIcon(cardRadius)
        viewBinding.adViewMedia.hide()
        viewBinding.adViewIcon.show()
        viewBinding.adViewCallToAction.show()
    }

    /**
     * Same as Large except that the media view is hidden.
     */
    private fun setLayoutMedium(cardRadius: Float) {
        viewBinding.adViewMedia.hide()
        viewBinding.adViewIcon.show()
        viewBinding.adViewSubtitle.show()
        viewBinding.adViewRatingIcon.show()
        viewBinding.adViewCallToAction.show()
        setTitlesConstraints(shouldConstraintToCTAButton = false)
        setTitleAppearance(isSmallType = false)
        showOrHideCardByCondition(cardRadius)
    }

    protected fun setLayoutLarge(cardRadius: Float) {
        viewBinding.adViewMedia.show()
        viewBinding.adViewIcon.show()
        viewBinding.adViewSubtitle.show()
        viewBinding.adViewRatingIcon.show()
        viewBinding.adViewCallToAction.show()
        setTitlesConstraints(shouldConstraintToCTAButton = false)
        setTitleAppearance(isSmallType = false)
        showOrHideCardByCondition(cardRadius)
    }

    /**
     * Large must run first, because it shows the icon that is hidden here.
     */
    private fun setLayoutLargeNoIcon(cardRadius: Float) {
        setLayoutLarge(cardRadius)
        viewBinding.adViewIcon.hide()
    }

    /**
     * For true, title and subtitle end at the call-to-action START and the call-to-action top
     * meets the parent TOP. For false, title and subtitle end at the parent END and the
     * call-to-action top sits under the advertiser's BOTTOM.
     */
    private fun setTitlesConstraints(shouldConstraintToCTAButton: Boolean) {
        val constraintedViewId = if (shouldConstraintToCTAButton) viewBinding.adViewCallToAction.id else ConstraintSet.PARENT_ID
        val constraintedViewAnchor = if (shouldConstraintToCTAButton) ConstraintSet.START else ConstraintSet.END
        val titlesConstraintedViewId =
            if (shouldConstraintToCTAButton.not()) viewBinding.adViewAdvertiser.id else ConstraintSet.PARENT_ID
        val titlesConstraintedViewAnchor = if (shouldConstraintToCTAButton) ConstraintSet.TOP else ConstraintSet.BOTTOM

        ConstraintSet().apply {
            // Cloning copies adViewAdRoot's current constraints, so only the three connections
            // below change when the set is applied.
            clone(viewBinding.adViewAdRoot)
            connect(
                viewBinding.adViewTitle.id,
                ConstraintSet.END,
                constraintedViewId,
                constraintedViewAnchor
            )
            connect(
                viewBinding.adViewSubtitle.id,
                ConstraintSet.END,
                constraintedViewId,
                constraintedViewAnchor
            )
            connect(
                viewBinding.adViewCallToAction.id,
                ConstraintSet.TOP,
                titlesConstraintedViewId,
                titlesConstraintedViewAnchor
            )
        }.also {
            it.applyTo(viewBinding.adViewAdRoot)
        }
    }

    /**
     * Small: regular font, 15 dp, up to 5 lines. Normal: heavy font, 13 dp, 1 line. Sizes are in
     * dip, so the title does not follow the user's font scale.
     */
    private fun setTitleAppearance(isSmallType: Boolean) = with(viewBinding.adViewTitle) {
        setTypeface(
            getFont(if (isSmallType) R.font.font_regular else R.font.font_heavy)
        )
        setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (isSmallType) SMALL_TITLE_SIZE_DP else NORMAL_TITLE_SIZE_DP
        )
        maxLines = if (isSmallType) SMALL_TITLE_MAX_LINES else NORMAL_TITLE_MAX_LINES
    }

    /**
     * A radius above 0, e.g. 12f, gives the Background_Primary colour and CARD_PADDING_PX on all
     * four sides. A radius of 0 gives a transparent card with no padding.
     */
    private fun showOrHideCardByCondition(cardRadius: Float) {
        val condition = cardRadius > 0f

        viewBinding.adViewCard.radius = cardRadius
        viewBinding.adViewCard.setCardBackgroundColor(
            getColorByCondition(
                condition,
                R.color.Background_Primary,
                R.color.transparent,
            )
        )
        val padding = if (condition) CARD_PADDING_PX else 0
        viewBinding.adViewAdRoot.setPadding(padding, padding, padding, padding)
    }

    /**
     * Picks which views setAd shows and how the title is laid out and styled.
     */
    enum class AdLayoutType {
        SmallNoIcon,
        SmallNoMedia,
        Medium,
        Large,
        LargeNoIcon,
    }
}
