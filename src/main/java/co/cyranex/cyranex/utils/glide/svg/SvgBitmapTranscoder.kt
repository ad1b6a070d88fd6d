/*
 * Turns a parsed SVG into a bitmap resource. It picks a pixel size, renders the SVG into a picture
 * of that size, then draws the picture onto a new ARGB_8888 bitmap wrapped as a resource.
 */
package co.cyranex.cyranex.utils.glide.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Bitmap> {
        val svg = toTranscode.get()

        // Each side uses the document size when its integer part is positive, otherwise the view
        // box extent; e.g. document width 0 with a view box from 10 to 58 gives a width of 48.
        val width = (svg.documentWidth.toInt().takeIf { it > 0 }
            ?: (svg.documentViewBox.right - svg.documentViewBox.left)).toInt()
        val height = (svg.documentHeight.toInt().takeIf { it > 0 }
            ?: (svg.documentViewBox.bottom - svg.documentViewBox.top)).toInt()

        val picture = svg.renderToPicture(width, height)
        val drawable = PictureDrawable(picture)

        return SimpleResource(
            Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            ).also { bitmap ->
                val canvas = Canvas(bitmap)
                canvas.drawPicture(drawable.picture)
            }
        )
    }
}
