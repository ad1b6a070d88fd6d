/*
 * Shows a localized chance-of-precipitation line for rain, snow, freezing rain or ice pellets, and
 * hides itself otherwise. setChance formats the probability through PrecipitationProbabilityView,
 * picks a format string from the weather code's category, then fills the bound text and shows the
 * view.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewChanceOfPrecipitationTypeBinding
import co.cyranex.cyranex.utils.extensions.getWeatherCodeCategory
import co.cyranex.cyranex.views.timeOfDayView.WeatherCodeCategory
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.weatherCode.WeatherCode
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

internal class ChanceOfPrecipitationTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout.
     */
    private val viewBinding =
        ViewChanceOfPrecipitationTypeBinding.inflate(LayoutInflater.from(context), this, true)

    fun setChance(weatherCode: WeatherCode, probabilityOfPrecipitation: HYPMeasurement?) {

        val formattedProbabilityOfPrecipitation =
            PrecipitationProbabilityView.getFormattedNormalizedProbabilityOfPrecipitation(
                probabilityOfPrecipitation,
                context
            )

        // An empty formatted probability hides the view before the category is even checked.
        if (formattedProbabilityOfPrecipitation.isEmpty()) {
            hide()
            return
        }

        val formatRessourceId =
            when (weatherCode.getWeatherCodeCategory()) {
                WeatherCodeCategory.Rain -> R.string.chance_of_rain
                WeatherCodeCategory.Snow -> R.string.chance_of_snow
                WeatherCodeCategory.FreezingRain -> R.string.all_freezingrainchance_format
                WeatherCodeCategory.IcePellets -> R.string.all_icepelletschance_format
                else -> null
            }
        // Any other category has no format string, so the view is hidden.
        if (formatRessourceId == null)
            hide()
        else {
            viewBinding.chanceOfPrecipitationTypeViewChanceText.text =
                context.getString(formatRessourceId, formattedProbabilityOfPrecipitation)
            // Needed because an earlier setChance call may have hidden this view.
            show()
        }
    }
}
