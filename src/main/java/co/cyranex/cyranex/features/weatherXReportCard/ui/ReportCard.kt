/*
 * Shows one weather report as a feed card that stays hidden until a report is bound. Assigning
 * report stores it, toggles visibility, and fills the tag hint, images, title, creator, date,
 * location, follow state and the more-reports strip. It then rewires every click handler to that
 * same report. Clicks go to the optional listener; when it is null, clicks do nothing except the
 * more-reports analytics event. weatherReport has a private setter, so report is the only way to
 * bind data.
 */
package co.cyranex.cyranex.features.weatherXReportCard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.children
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.CardReportBinding
import co.cyranex.cyranex.features.weatherXReportCard.data.WeatherReportUIModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.weatherX.ui.getReportCreationString
import co.cyranex.cyranex.services.weatherX.ui.WeatherXFollowCreatorButton
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.setHideableText
import co.cyranex.cyranex.utils.context
import co.cyranex.cyranex.views.FeedMaterialCardView
import co.cyranex.cyranex.views.extensions.setWebMedia
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.toColorStateList
import co.cyranex.core.extensions.tryParseColorOrDefault
import co.cyranex.core.extensions.setMargin

class ReportCard @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : FeedMaterialCardView(context, attrs) {

	var listener: IReportCardListener? = null
	var weatherReport: WeatherReportUIModel? = null
		private set

	private val viewBinding = CardReportBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * The card stays hidden until report is set to a non-null report; in the layout editor it is
	 * shown so the preview has content.
	 */
	init {
		hide()

		if (isInEditMode) show()
	}

	/**
	 * Setting null hides the card and stores null, but returns before any view or click handler is
	 * touched, so those still hold the previous report's values.
	 */
	var report: WeatherReportUIModel?
		get() = weatherReport
		set(report) {
			showOrHideByCondition(report != null)
			weatherReport = report

			report ?: return

			viewBinding.reportCardHint.apply {
				setHideableText(report.tag?.title)
				// Colors are applied only when a tag exists; hex strings that fail to parse fall
				// back to colorOnPrimaryBackground for the text and bittersweet for the background
				// tint.
				report.tag?.let { tag ->
					val textColor = tag.textColorHex.tryParseColorOrDefault(this@ReportCard.getColor(R.color.colorOnPrimaryBackground))
					val backgroundColor = tag.backgroundColorHex.tryParseColorOrDefault(this@ReportCard.getColor(R.color.bittersweet))
					viewBinding.reportCardHint.setTextColor(textColor)
					viewBinding.reportCardHint.backgroundTintList = backgroundColor.toColorStateList()
				}
			}

			viewBinding.reportCardImage.setWebMedia(report.reportImage)
			viewBinding.reportCardTitle.text = report.reportTitle
			setCreatorImage(report)
			viewBinding.reportCardCreatorName.text = report.creatorName
			viewBinding.reportCardDate.text = getReportCreationString(report.reportDate, viewBinding.context)
			viewBinding.reportCardLocation.text = report.reportLocation

			viewBinding.reportCardFollow.setIsFollowing(report.isFollowing)

			// The whole more-reports group is shown only when the model reports
			// isValidMoreReports.
			viewBinding.reportCardMoreReportGroup.showOrHideByCondition(report.isValidMoreReports)
			// Every thumbnail is hidden first, so children at or past MORE_REPORTS_IMAGES and
			// images left from an earlier report stay hidden. The loop then shows only slots that
			// are ImageViews with a matching image. For example, with two images, slots 0 and 1
			// are shown and the rest stay hidden.
			viewBinding.reportCardMoreReportsImages.children.forEach { view -> view.hide() }
			var hasMoreReportImages = false
			for (i in 0 until MORE_REPORTS_IMAGES) {
				val childView = viewBinding.reportCardMoreReportsImages.getChildAt(i)
				val imageView = childView as? ImageView
				val reportImage = report.moreReportsImages.getOrNull(i)

				if (imageView == null || reportImage == null) {
					childView?.hide()
					continue
				}
				hasMoreReportImages = true

				imageView.setWebMedia(reportImage)
				imageView.show()
			}
			viewBinding.reportCardMoreReportsLabel.text = report.moreReportsLabel
			// The label gets MORE_REPORTS_IMAGES_MARGIN_PX only when at least one thumbnail is
			// shown; with no images, hasMoreReportImages stays false and the margin is 0.
			viewBinding.reportCardMoreReportsLabel.setMargin(
				if (hasMoreReportImages) MORE_REPORTS_IMAGES_MARGIN_PX else 0
			)

			// This runs last so the new handlers capture the report that was just bound.
			setListeners(report)
		}

	private fun setCreatorImage(report: WeatherReportUIModel) {
		viewBinding.reportCardCreatorImage.setWebMedia(
			report.creatorImage,
			fallbackImageResource = R.drawable.ic_circle,
			fallbackTintColorResource = R.color.colorBackgroundSecondary
		)
	}

	/**
	 * The click handlers capture this report, so each report set replaces them and clicks
	 * always act on the latest bound report.
	 */
	private fun setListeners(report: WeatherReportUIModel) {
		viewBinding.reportCardReportCTA.setOnClickListener {
			listener?.onReportClick(report.reportDeepLinkAction)
		}

		viewBinding.reportCardCreatorCTA.setOnClickListener {
			listener?.onCreatorClick(report.creatorDeepLinkAction)
		}

		viewBinding.reportCardMoreReportsCTA.setOnClickListener {
			report.moreReportsDeepLinkAction?.let { listener?.onMoreReportsClick(moreReportsUrl = it) }
			// The event is tracked on every click, including when the report has no more-reports
			// link and the listener is not called.
			with(Tracked) { Tracked.WeatherX.Events.MoreReportClicked().reportID(report.analyticsId) }.track()
		}

		// The follow button's listener is replaced on each bind. onFollow passes isFollowing =
		// true and onUnfollow passes false, both with this report's creator id and name.
		viewBinding.reportCardFollow.listener = object : WeatherXFollowCreatorButton.IListener {
			override fun onFollow() {
				listener?.onFollowClick(
					isFollowing = true,
					creatorId = report.creatorId,
					creatorName = report.creatorName
				)
			}

			override fun onUnfollow() {
				listener?.onFollowClick(
					isFollowing = false,
					creatorId = report.creatorId,
					creatorName = report.creatorName
				)
			}
		}
	}

	/**
	 * Implemented by the card's host; the deep link and URL strings are passed through unchanged
	 * from the bound model.
	 */
	interface IReportCardListener {
		fun onReportClick(reportDeepLinkAction: String)
		fun onCreatorClick(creatorDeepLinkAction: String)
		fun onFollowClick(
			isFollowing: Boolean,
			creatorId: String,
			creatorName: String
		)

		fun onMoreReportsClick(
			moreReportsUrl: String
		)
	}
}
