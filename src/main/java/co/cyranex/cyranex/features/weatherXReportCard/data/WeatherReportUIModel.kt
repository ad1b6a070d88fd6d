/*
 * Flattens a weather report domain item into one immutable set of display fields for a report
 * card, covering the report, its creator and an optional block of more reports, and derives
 * whether that block can be shown.
 */
package co.cyranex.cyranex.features.weatherXReportCard.data

import co.cyranex.cyranex.services.weatherX.domain.InAppContentTag
import co.cyranex.cyranex.services.weatherX.domain.WeatherReportItem
import co.cyranex.core.common.media.WebMedia
import java.util.Date

data class WeatherReportUIModel(
    val reportTitle: String,
    val reportImage: WebMedia,
    val reportDate: Date,
    val reportLocation: String,
    val reportDeepLinkAction: String,
    val creatorId: String,
    val creatorName: String,
    val creatorImage: WebMedia,
    val creatorDeepLinkAction: String,
    val moreReportsImages: List<WebMedia>,
    val moreReportsLabel: String?,
    val moreReportsDeepLinkAction: String?,
    val isFollowing: Boolean,
    val analyticsId: String,
    val tag: InAppContentTag?
) {

    /**
     * Copies nested item fields directly; when moreReports is null, the label and action become
     * null and the images an empty list, and null entries in the media list are dropped.
     */
    constructor(weatherReportItem: WeatherReportItem) : this(
        reportTitle = weatherReportItem.title,
        reportImage = weatherReportItem.coverMedia,
        reportDate = weatherReportItem.createDate,
        reportLocation = weatherReportItem.location,
        reportDeepLinkAction = weatherReportItem.action.actionUrl,
        creatorId = weatherReportItem.creator.id,
        creatorName = weatherReportItem.creator.name,
        creatorImage = weatherReportItem.creator.image,
        creatorDeepLinkAction = weatherReportItem.creator.action.actionUrl,
        moreReportsImages = weatherReportItem.moreReports?.creatorsMedia?.filterNotNull() ?: listOf(),
        moreReportsLabel = weatherReportItem.moreReports?.label,
        moreReportsDeepLinkAction = weatherReportItem.moreReports?.action?.actionUrl,
        isFollowing = weatherReportItem.creator.isFollowing,
        analyticsId = weatherReportItem.analyticsId,
        tag = weatherReportItem.tag
    )

    /**
     * True only when both label and deep link are present, so a label with a null action gives
     * false; computed at construction, so copy() recomputes it.
     */
    val isValidMoreReports : Boolean = this.moreReportsLabel != null && this.moreReportsDeepLinkAction != null
}
