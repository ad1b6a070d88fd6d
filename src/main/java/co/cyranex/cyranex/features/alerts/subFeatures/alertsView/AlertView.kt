/*
 * Displays one alert's message and calls hide() whenever there is no alert or the alert's
 * precipitation type is None.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsView

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import co.cyranex.cyranex.databinding.ViewAddAlertBinding
import co.cyranex.cyranex.services.nowcast.ui.AlertUIModel
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class AlertView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with attachToRoot set to true places the layout's views directly under this
     * ConstraintLayout.
     */
    private val viewBinding = ViewAddAlertBinding.inflate(inflater, this, true)
    private var alertUIModel: AlertUIModel? = null

    init {
        // Called with no model, so a new view runs hide() until updateData receives an alert with
        // precipitation; in the layout editor, sample text fills the message for the preview.
        updateData()
        if (isInEditMode) viewBinding.addAlertViewMessage.text = "Freezing rain starts in 45 minutes"
    }

    fun updateData(newAlertUIModel: AlertUIModel? = null) {
        alertUIModel = newAlertUIModel
        if (newAlertUIModel != null && newAlertUIModel.precipitationType != PrecipitationType.None) {
            show()
            viewBinding.addAlertViewMessage.text = newAlertUIModel.message
        } else {
            hide()
        }
    }
}
