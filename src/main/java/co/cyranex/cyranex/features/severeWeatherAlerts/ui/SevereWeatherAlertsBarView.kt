/*
 * A ConstraintLayout shows severe weather alerts as a horizontal list and hides itself when there
 * are none. Each constructor inflates the binding and then wires the RecyclerView to a single
 * adapter. setAlerts adjusts the list's layout params for the alert count before handing the
 * alerts to the adapter, and click handling is forwarded to that same adapter.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.databinding.ViewSevereWeatherAlertBarBinding
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class SevereWeatherAlertsBarView : ConstraintLayout {

    /**
     * alertIndex indexes into the alerts list passed alongside it, which is the adapter's sorted
     * list, not the list given to setAlerts.
     */
    interface IOnAlertClickListener {
        fun onAlertClick(alertIndex: Int, alerts: List<SevereWeatherAlert>)
    }

    /**
     * Created in the property initializer, which runs before any constructor body, so
     * initializeAlertList always finds it.
     */
    private val severeWeatherAlertsBarAdapter = SevereWeatherAlertsBarAdapter()
    private val viewBinding: ViewSevereWeatherAlertBarBinding

    /**
     * viewBinding must be assigned before initializeAlertList, which reads the list view from it.
     */
    constructor(context: Context) : super(context) {
        viewBinding = ViewSevereWeatherAlertBarBinding.inflate(inflater, this, true)
        initializeAlertList()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewSevereWeatherAlertBarBinding.inflate(inflater, this, true)
        initializeAlertList()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewBinding = ViewSevereWeatherAlertBarBinding.inflate(inflater, this, true)
        initializeAlertList()
    }

    fun setOnAlertClickListener(listener: IOnAlertClickListener) {
        severeWeatherAlertsBarAdapter.setOnAlertClickListener(listener)
    }

    /**
     * An empty list hides the bar and returns early, so the adapter keeps the previous alerts
     * until a non-empty list arrives.
     */
    fun setAlerts(alerts: List<SevereWeatherAlert>) {
        if (alerts.isEmpty()) {
            hide()
            return
        }
        setAlertList(alerts)
        severeWeatherAlertsBarAdapter.setAlerts(alerts)
        show()
    }

    private fun setAlertList(alerts: List<SevereWeatherAlert>) {
        // Center the only alert if only one alert
        viewBinding.severeWeatherAlertBarViewList.layoutParams = getLayoutParamsForAlerts(alerts)
    }

    private fun initializeAlertList() {
        viewBinding.severeWeatherAlertBarViewList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = severeWeatherAlertsBarAdapter
        }
    }

    /**
     * With one alert the list wraps its content and is centered horizontally; with three alerts it
     * spans the parent's width. An empty list never gets here through setAlerts.
     */
    private fun getLayoutParamsForAlerts(alerts: List<SevereWeatherAlert>): ViewGroup.LayoutParams =
        if (alerts.size == 1)
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { layoutParams ->
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            }
        else FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

}
