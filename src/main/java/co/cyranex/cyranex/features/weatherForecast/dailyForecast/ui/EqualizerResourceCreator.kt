/*
 * Builds the bar shown for one day's forecast range. It maps the day's minimum and maximum onto
 * the horizontal axis of the measurement's map legend image, crops that slice and rounds its
 * corners. When the overlay, its legend range, the legend image or the app resources are
 * unavailable, it returns a plain color resource chosen by the measurement type instead.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.features.equalizerColorRes
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.hypmap.extensions.getCorrespondingOverlayType
import co.cyranex.hypmap.extensions.getLegendMinMaxMeasurements
import co.cyranex.hypmap.extensions.getLegendTypes
import co.cyranex.hypui.getDpToPx
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Corner radius applied to the cropped legend slice: 8 dp converted to pixels.
 */
internal val LEGEND_EQUALIZER_CORNER_RADIUS = getDpToPx(8)
/**
 * Floor on the crop width, so a day whose minimum equals its maximum still shows a sliver instead
 * of a zero-width bitmap, which createBitmap rejects.
 */
private const val MIN_EQUALIZER_WIDTH_PX = 4

class EqualizerResourceCreator(
    private val appContextProvider: IAppContextProvider
) : IEqualizerResourceCreator {

    override fun createFor(
        measurementType: MeasurementType,
        dailyPoint: HYPDailyForecastPoint
    ): EqualizerResource {
        val overlayType = measurementType.weatherDataType.getCorrespondingOverlayType()
        val selectedMeasurementsMinMax = dailyPoint.getMinMaxMeasurements(
            measurementType.weatherDataType
        )
        val overlayTypeMinMax = overlayType?.getLegendMinMaxMeasurements()
        val overlayLegendTypes = overlayType?.getLegendTypes()
        // Only the first legend type is used, and its expanded drawable is the image that gets
        // cropped.
        val equalizerLegend = overlayLegendTypes?.firstOrNull()
        val equalizerColorsDrawableRes = equalizerLegend?.expandedDrawableResource
        val appContextResources = appContextProvider.appContext.resources

        // Any null here selects the plain color fallback.
        return if (selectedMeasurementsMinMax != null && overlayTypeMinMax != null && equalizerColorsDrawableRes != null && appContextResources != null) {
            // The overlay bounds are converted into the day's units so that both ranges share one
            // scale.
            val selectedMeasurementsUnits = selectedMeasurementsMinMax.minHYPMeasurement.units

            val overlayMinMeasurementValue = overlayTypeMinMax.minHYPMeasurement
                .getForWeatherUnits(selectedMeasurementsUnits)
                .amount
            val overlayMaxMeasurementValue = overlayTypeMinMax.maxHYPMeasurement
                .getForWeatherUnits(selectedMeasurementsUnits)
                .amount

            val overlayMeasurementValuesDiff =
                overlayMaxMeasurementValue - overlayMinMeasurementValue

            val selectedMeasurementsValueDiff =
                selectedMeasurementsMinMax.maxHYPMeasurement.amount -
                        selectedMeasurementsMinMax.minHYPMeasurement.amount

            val fullEqualizerBitmap =
                BitmapFactory.decodeResource(appContextResources, equalizerColorsDrawableRes)

            // Pixels of the legend bitmap per measurement unit
            val pixelValue = fullEqualizerBitmap.width / overlayMeasurementValuesDiff

            // Example: a 400 px legend spanning 0 to 40 gives 10 px per unit, so a day from 12 to
            // 20 starts at x 120 with width 80.
            val minXPosition = (
                    (selectedMeasurementsMinMax.minHYPMeasurement.amount - overlayMinMeasurementValue) *
                            pixelValue
                    ).roundToInt()
            val width = (selectedMeasurementsValueDiff * pixelValue).roundToInt()

            // Clamping keeps the start inside the bitmap while leaving room for the minimum width,
            // so a start of 398 on a 400 px bitmap becomes 396.
            val cropX = minXPosition.coerceIn(
                0,
                max(fullEqualizerBitmap.width - MIN_EQUALIZER_WIDTH_PX, 0)
            )
            // The width is first raised to the minimum and then capped, so the crop never passes
            // the right edge; with cropX 396 the width is at most 4.
            val cropWidth = max(width, MIN_EQUALIZER_WIDTH_PX)
                .coerceAtMost(fullEqualizerBitmap.width - cropX)
            // Takes a full-height slice, because only the horizontal axis encodes measurement
            // values.
            val cropBitmap = Bitmap.createBitmap(
                fullEqualizerBitmap,
                cropX,
                0,
                cropWidth,
                fullEqualizerBitmap.height
            )
            val drawableBitmap = RoundedBitmapDrawableFactory.create(
                appContextResources,
                cropBitmap
            )
            drawableBitmap.cornerRadius = LEGEND_EQUALIZER_CORNER_RADIUS
            EqualizerDrawable(
                drawableBitmap
            )
        } else {
            // Used when no legend image can be cropped.
            EqualizerColorResource(
                measurementType.equalizerColorRes
            )
        }
    }
}
