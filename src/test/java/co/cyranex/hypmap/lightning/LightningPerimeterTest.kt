/*
 * Checks the lightning perimeter overlay bitmap. The bitmap is sized so that one pixel covers 10
 * m, it spans the largest radius, and it makes room for that circle's distance label and the
 * stroke width. Without perimeters there is no bitmap and no ground size.
 */
package co.cyranex.hypmap.lightning

import android.app.Application
import android.content.Context
import android.graphics.Paint
import androidx.test.core.app.ApplicationProvider
import co.cyranex.core.models.internalBackendApi.lightningPerimeter.LightningPerimeterMetadata
import co.cyranex.core.models.internalBackendApi.lightningPerimeter.LightningPerimeters
import co.cyranex.hypmap.lightning.ui.LightningPerimeterUIModel
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The lightning perimeter that HYPGoogleMap lays over the selected location: one bitmap holding a
 * dashed circle per radius, sized in meters for the ground overlay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LightningPerimeterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theBitmapHoldsTheWidestCircleAndItsLabelAndCoversTenMetersAPixel() {
        val perimeters = LightningPerimeters(
            listOf(5.0, 10.0),
            listOf(LightningPerimeterMetadata(5.0, "#FFCC00"), LightningPerimeterMetadata(10.0, "#FF0000"))
        )

        val uiModel = LightningPerimeterUIModel(context, perimeters)

        // 10 miles is 16093.44 m, a radius of 1609.344 px at 10 m a pixel.
        val diameter = 2 * 1609.344f
        // Measured with a plain Paint at the model's text size, so the expected width follows the
        // same text metrics as the drawn label.
        val labelWidth = Paint().apply { textSize = TEXT_SIZE }.measureText("10 mi")
        val bitmap = uiModel.bitmap!!
        // Worked numbers: the diameter is 3218.688 px. The width adds the width of the "10 mi"
        // label and one stroke on each side, while the height adds only the strokes.
        assertEquals((diameter + labelWidth + 2 * STROKE_WIDTH_METERS).roundToInt(), bitmap.width)
        assertEquals((diameter + 2 * STROKE_WIDTH_METERS).roundToInt(), bitmap.height)
        // At 10 m a pixel, the ground size is ten times the pixel size, within rounding.
        assertEquals(bitmap.width * 10f, uiModel.bitmapWidthInMeters, 0.5f)
        assertEquals(bitmap.height * 10f, uiModel.bitmapHeightInMeters, 0.5f)
    }

    @Test
    fun noPerimetersGiveNoOverlay() {
        // Null perimeters give no bitmap and a ground size of zero.
        val uiModel = LightningPerimeterUIModel(context, null)

        assertNull(uiModel.bitmap)
        assertEquals(0f, uiModel.bitmapWidthInMeters)
        assertEquals(0f, uiModel.bitmapHeightInMeters)
    }
}
