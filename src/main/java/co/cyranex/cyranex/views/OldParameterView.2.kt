package co.cyranex.cyranex.views

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.extensions.getDefaultDecimalPrecisionScale
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint

fun OldParameterView.setParameter(hypTimelinePoint: HYPTimelinePoint, weatherDataType: WeatherDataType) =
    setParameter(hypTimelinePoint.measurementForType(weatherDataType), weatherDataType)

fun OldParameterView.setParameter(hypDailyForecastPoint: HYPDailyForecastPoint, weatherDataType: WeatherDataType) =
    setParameter(hypDailyForecastPoint.measurementForType(weatherDataType), weatherDataType)

/**
 * A null forecast point passes a null measurement on, so the view is still updated with the
 * parameter's name.
 */
fun OldParameterView.setParameter(hypForecastPoint: HYPForecastPoint?, weatherDataType: WeatherDataType) =
    setParameter(hypForecastPoint?.measurementForType(weatherDataType), weatherDataType)

fun OldParameterView.setParameterImage(imageResource: Int, tint: Int, rotationAngle: Float) {
    findViewById<ImageView>(R.id.oldParameterView_image).apply {
        // Each call makes the image visible, and nothing in this function hides it again.
        visibility = View.VISIBLE
        setImageResource(imageResource)
        // tint is a color resource id, resolved against this view's context. rotationAngle is in
        // degrees.
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tint))
        rotation = rotationAngle
    }
}

/**
 * A null measurement leaves the formatted value null. The name is always resolved from
 * weatherDataType, so only the value part is missing.
 */
fun OldParameterView.setParameter(measurementForType: HYPMeasurement?, weatherDataType: WeatherDataType) {
    val formattedMeasurement = measurementForType?.let {
        HYPMeasurementFormatter.format(
            it,
            HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
            it.units.getDefaultDecimalPrecisionScale(),
            context = context
        )
    }

    val parameterName: String = context.getString(weatherDataType.displayNameResource)

    setParameter(formattedMeasurement, parameterName)
}
