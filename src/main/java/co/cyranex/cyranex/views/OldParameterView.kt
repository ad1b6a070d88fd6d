/*
 * Shows a value, a title and an optional icon. The member setParameter takes ready-made strings.
 * The extension overloads take a measurement from a timeline, daily or forecast point for a data
 * type, format it with units, resolve the type's display name and pass both to the member method.
 * setParameterImage shows the icon with a tint and a rotation. It must be called after
 * setParameter, because the extensions pass no image and so hide the icon again.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewOldParameterBinding
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.extensions.getDefaultDecimalPrecisionScale
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint

class OldParameterView : ConstraintLayout {

    private val viewBinding: ViewOldParameterBinding

    constructor(context: Context) : super(context) {
        viewBinding = ViewOldParameterBinding.inflate(inflater, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewOldParameterBinding.inflate(inflater, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewBinding = ViewOldParameterBinding.inflate(inflater, this, true)
    }

    /**
     * imageResource -1 is the marker for "no image"; the default therefore hides the icon.
     */
    fun setParameter(value: String?, title: String, imageResource: Int = -1) {
        // A null value is shown as "N/A".
        viewBinding.oldParameterViewValue.text = value ?: "N/A"
        viewBinding.oldParameterViewTitle.setText(title)
        setImage(imageResource)
    }

    private fun setImage(paramImage: Int) {
        if (paramImage != -1) {
            viewBinding.oldParameterViewImage.apply {
                setImageResource(paramImage)
                visibility = View.VISIBLE
            }
        } else {
            // GONE rather than INVISIBLE, so the icon takes no space in the layout.
            viewBinding.oldParameterViewImage.visibility = View.GONE
        }
    }
}

/**
 * This and the next two overloads forward the point's measurement for the type to the overload
 * that takes a measurement and a type.
 */
fun OldParameterView.setParameter(hypTimelinePoint: HYPTimelinePoint, weatherDataType: WeatherDataType) =
    setParameter(hypTimelinePoint.measurementForType(weatherDataType), weatherDataType)

fun OldParameterView.setParameter(hypDailyForecastPoint: HYPDailyForecastPoint, weatherDataType: WeatherDataType) =
    setParameter(hypDailyForecastPoint.measurementForType(weatherDataType), weatherDataType)

/**
 * A null point gives a null measurement, which is finally shown as "N/A".
 */
fun OldParameterView.setParameter(hypForecastPoint: HYPForecastPoint?, weatherDataType: WeatherDataType) =
    setParameter(hypForecastPoint?.measurementForType(weatherDataType), weatherDataType)

/**
 * Uses findViewById because viewBinding is private to the class and cannot be reached from a
 * top-level extension. tint is a color resource id, resolved through ContextCompat.getColor, not a
 * color int.
 */
fun OldParameterView.setParameterImage(imageResource: Int, tint: Int, rotationAngle: Float) {
    findViewById<ImageView>(R.id.oldParameterView_image).apply {
        visibility = View.VISIBLE
        setImageResource(imageResource)
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tint))
        rotation = rotationAngle
    }
}

fun OldParameterView.setParameter(measurementForType: HYPMeasurement?, weatherDataType: WeatherDataType) {
    // A null measurement skips formatting and stays null. A present one is formatted with the
    // ALTERNATE unit display and the default precision for its units.
    val formattedMeasurement = measurementForType?.let {
        HYPMeasurementFormatter.format(
            it,
            HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
            it.units.getDefaultDecimalPrecisionScale(),
            context = context
        )
    }

    val parameterName: String = context.getString(weatherDataType.displayNameResource)

    // No image argument is passed, so the default -1 hides the icon.
    setParameter(formattedMeasurement, parameterName)
}
