/*
 * Holds the cap for normalizing precipitation probability and a TextView extension that shows the
 * formatted value or hides the view.
 */
@file:JvmName("PrecipitationProbabilityViewKt")

package co.cyranex.cyranex.views

import android.widget.TextView
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show

internal const val ALMOST_FULL_PROBABILITY = 95.0

fun TextView.setPrecipitationProbability(probabilityOfPrecipitation: HYPMeasurement?) {
  // Uses the non-normalized formatter, so amounts above the cap are shown as given.
  val formattedProbability = PrecipitationProbabilityView.getFormattedProbability(
    probabilityOfPrecipitation,
    context
  )

  if (formattedProbability.isEmpty()) invisible() else {
    text = formattedProbability
    show()
  }
}
