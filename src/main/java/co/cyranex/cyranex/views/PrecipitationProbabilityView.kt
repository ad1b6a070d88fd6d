/*
 * Displays a precipitation probability as text and decides when nothing should be shown.
 * setProbability first caps the amount at ALMOST_FULL_PROBABILITY and then formats it. A null
 * measurement, or one that formats to zero percent, gives an empty string, and the view then takes
 * the visibility the caller chose. The formatting helpers sit in the companion object so that
 * other code can reuse them without an instance.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.text.BidiFormatter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import co.cyranex.cyranex.databinding.ViewPrecipitationProbabilityBinding
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.extensions.show

class PrecipitationProbabilityView : LinearLayout {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  private val viewBinding =
    ViewPrecipitationProbabilityBinding.inflate(LayoutInflater.from(context), this, true)

  fun setProbability(
    probabilityOfPrecipitation: HYPMeasurement?,
    visibilityInCaseOfEmptyProbability: Int = View.INVISIBLE
  ) {
    val formattedProbability = getFormattedNormalizedProbabilityOfPrecipitation(probabilityOfPrecipitation, context)

    if (formattedProbability.isEmpty()) {
      // INVISIBLE by default keeps the view's space in the layout; callers can pass GONE to
      // collapse it.
      visibility = visibilityInCaseOfEmptyProbability
    } else {
      viewBinding.precipitationProbabilityViewValue.text = formattedProbability
      // Needed because an earlier empty result may have left the view invisible or gone.
      show()
    }
  }

  fun setTextSize(newTextSizePx: Float) {
    viewBinding.precipitationProbabilityViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSizePx)
  }

  companion object {
    private val bidiFormatter = BidiFormatter.getInstance()

    fun getFormattedProbability(probabilityOfPrecipitation: HYPMeasurement?, context: Context?): String {
      if (probabilityOfPrecipitation == null) return ""

      val formattedMeasurement = HYPMeasurementFormatter.format(probabilityOfPrecipitation, context = context)
      // The check matches only when the formatter's output is exactly the bidi-wrapped form of 0%,
      // and the empty result tells callers to hide the value.
      return if (formattedMeasurement == bidiFormatter.unicodeWrap("0%")) "" else formattedMeasurement
    }

    fun getFormattedNormalizedProbabilityOfPrecipitation(
      probabilityOfPrecipitation: HYPMeasurement?,
      context: Context?
    ): String = getFormattedProbability(normalizeProbabilityOfPrecipitation(probabilityOfPrecipitation), context)

    private fun normalizeProbabilityOfPrecipitation(probabilityOfPrecipitation: HYPMeasurement?): HYPMeasurement? {
      // The comparison is strict: 98 becomes 95 with the same units, while 95 or less passes
      // through unchanged.
      if (probabilityOfPrecipitation != null && probabilityOfPrecipitation.amount > ALMOST_FULL_PROBABILITY)
        return HYPMeasurement(ALMOST_FULL_PROBABILITY, probabilityOfPrecipitation.units)

      return probabilityOfPrecipitation
    }
  }
}
