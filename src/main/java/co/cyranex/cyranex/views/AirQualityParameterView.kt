/*
 * Shows one air quality reading as a short level name above a radial gauge, and hides the whole
 * view when there is no reading. The gauge gets its gradient drawable and 0 to 500 range once, at
 * construction. After that, each setParameter call updates both the label and the gauge.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewAirQualityParameterBinding
import co.cyranex.cyranex.utils.extensions.getShortNameStringId
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class AirQualityParameterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val viewBinding = ViewAirQualityParameterBinding.inflate(inflater, this, true)

    init {
        initCircleGauge()
    }

    fun setParameter(value: Int?) {
        // Null means no reading. The view is hidden rather than showing an empty gauge, and shown
        // again on the next non-null value.
        if (value == null) {
            this.hide()
            return
        }

        this.show()

        val level =  AirQualityLevel.getByValue(value)

        viewBinding.airQualityViewName.text = context.getString(level.getShortNameStringId())
        viewBinding.airQualityViewGauge.setProgress(value)
    }

    private fun initCircleGauge() {
        viewBinding.airQualityViewGauge.apply {
            progressDrawableRes = R.drawable.air_quality_radial_gradient
            // The range is fixed here, and setParameter passes raw readings into it without
            // clamping them.
            setMinMax(0, 500)
            setProgress(0)
        }
    }
}
