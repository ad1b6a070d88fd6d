/*
 * Shows one line giving the chance of a precipitation type, built from a probability measurement
 * and either a plain or a mixed weather code. Both setChance overloads first format the
 * probability through PrecipitationProbabilityView and hide the view when that text is empty. They
 * then map the code to a category and pick a format string. Each call fully decides visibility, so
 * callers need no separate show or hide step.
 */
package co.cyranex.cyranex.views.chanceOfPrecipitationType

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewChanceOfPrecipitationTypeBinding
import co.cyranex.cyranex.utils.extensions.getPrecipitationWeatherCodeCategory
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.getWeatherCodeCategory
import co.cyranex.cyranex.views.PrecipitationProbabilityView
import co.cyranex.cyranex.views.timeOfDayView.WeatherCodeCategory
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.weatherCode.MixedWeatherCode
import co.cyranex.core.common.weatherCode.WeatherCode
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

/**
 * A view for displaying a chance of precipitation type for a given time point
 * Depending on the weather code, the displayed text would be e.g: "Chance of rain: 30%"
 * It hides itself if the formatted chance of precipitation is empty or the weather code type is not supported
 */
class ChanceOfPrecipitationTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this LinearLayout at construction, so the text view exists before
     * any setChance call.
     */
    private val viewBinding = ViewChanceOfPrecipitationTypeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Only the rain, snow, freezing rain and ice pellets categories produce text; any other
     * category hides the view.
     */
    fun setChance(weatherCode: WeatherCode, probabilityOfPrecipitation: HYPMeasurement?) {
        val formattedNormalizedProbabilityOfPrecipitation =
            PrecipitationProbabilityView.getFormattedNormalizedProbabilityOfPrecipitation(
                probabilityOfPrecipitation = probabilityOfPrecipitation,
                context = context
            )

        // An empty formatted probability leaves nothing to show, so the view hides before the
        // weather code is even examined.
        if (formattedNormalizedProbabilityOfPrecipitation.isEmpty()) {
            hide()
            return
        }

        val weatherCodeCategory = weatherCode.getWeatherCodeCategory()

        val stringResource = when (weatherCodeCategory) {
            WeatherCodeCategory.Rain -> R.string.chance_of_rain
            WeatherCodeCategory.Snow -> R.string.chance_of_snow
            WeatherCodeCategory.FreezingRain -> R.string.all_freezingrainchance_format
            WeatherCodeCategory.IcePellets -> R.string.all_icepelletschance_format
            else -> null
        }

        // A null resource means the category had no matching branch above.
        if (stringResource == null) {
            hide()
            return
        }

        // The chosen resource is formatted with the probability text as its only argument.
        viewBinding.chanceOfPrecipitationTypeViewChanceText.setText(
            context.getString(
                stringResource,
                formattedNormalizedProbabilityOfPrecipitation
            )
        )
        show()
    }

    /**
     * Unlike the plain-code overload, a non-null category without its own branch, Rain included,
     * falls back to the rain string instead of hiding.
     */
    fun setChance(mixedWeatherCode: MixedWeatherCode, probabilityOfPrecipitation: HYPMeasurement?) {
        val formattedNormalizedProbabilityOfPrecipitation =
            PrecipitationProbabilityView.getFormattedNormalizedProbabilityOfPrecipitation(
                probabilityOfPrecipitation = probabilityOfPrecipitation,
                context = context
            )

        if (formattedNormalizedProbabilityOfPrecipitation.isEmpty()) {
            hide()
            return
        }

        val weatherCodeType = mixedWeatherCode.getPrecipitationWeatherCodeCategory()

        // A null category from the mixed code hides the view, just as an empty probability does.
        if (weatherCodeType == null) {
            hide()
            return
        }

        // Mixed has no dedicated format string, so the text is the generic
        // precipitation-probability label, a colon, then the probability, e.g. "label: 30%" for a
        // 30% value.
        if (weatherCodeType == WeatherCodePrecipitationType.Mixed) {
            viewBinding.chanceOfPrecipitationTypeViewChanceText.setText(
                (
                    getString(
                        stringRes = R.string.alerts_precipitationprobability
                    ) + ": " + formattedNormalizedProbabilityOfPrecipitation
                    )
            )
            show()
            return
        }

        // Mixed cannot reach this point because it returned above, so the else branch in practice
        // covers only Rain.
        val stringResource = when (weatherCodeType) {
            WeatherCodePrecipitationType.Snow -> R.string.chance_of_snow
            WeatherCodePrecipitationType.FreezingRain -> R.string.all_freezingrainchance_format
            WeatherCodePrecipitationType.IcePellets -> R.string.all_icepelletschance_format
            else -> R.string.chance_of_rain
        }

        viewBinding.chanceOfPrecipitationTypeViewChanceText.setText(
            context.getString(stringResource, formattedNormalizedProbabilityOfPrecipitation)
        )
        show()
    }
}
