/*
 * Callbacks a timeline view sends to its host: chart entry changes, play/pause, zoom and now
 * clicks, and raw chart touches returning a Boolean.
 */
package co.cyranex.cyranex.features.map.ui.timeline

import android.view.MotionEvent
import android.view.View

interface ITimelineViewListener {

    fun onCurrentPointEntryChanged(entry: PrecipitationTimelineChartEntry)

    fun onPlayPauseClicked()
    fun onZoomClicked()
    fun onNowClicked()

    fun onUserTouchChart(view: View, motionEvent: MotionEvent?): Boolean
}
