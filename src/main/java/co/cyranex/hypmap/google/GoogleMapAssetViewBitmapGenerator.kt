/*
 * Renders a given Android view to a Bitmap with one IconGenerator, which is built lazily from the
 * first view's context and reused on later calls.
 */
package co.cyranex.hypmap.google

import android.graphics.Bitmap
import android.view.View
import com.google.maps.android.ui.IconGenerator

internal class GoogleMapAssetViewBitmapGenerator: IGoogleMapAssetViewBitmapGenerator {
    private lateinit var iconGenerator: IconGenerator

    override fun getFor(view: View): Bitmap {
        if (!::iconGenerator.isInitialized) {
            iconGenerator = IconGenerator(view.context)
        }

        iconGenerator.setContentView(view)
        // Clears the default background so only the view itself is drawn.
        iconGenerator.setBackground(null)

        return iconGenerator.makeIcon()
    }
}
