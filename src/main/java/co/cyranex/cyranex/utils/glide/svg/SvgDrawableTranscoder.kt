/*
 * Produces a drawable from a parsed SVG by handing the rasterising to a bitmap transcoder it owns,
 * then wrapping the resulting bitmap in a BitmapDrawable built with the given context's resources.
 */
package co.cyranex.cyranex.utils.glide.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder(private val context: Context) : ResourceTranscoder<SVG, Drawable> {
    private val bitmapTranscoder = SvgBitmapTranscoder()
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Drawable> {
        // The intermediate resource is unwrapped here, so the drawable holds that same bitmap.
        val bitmap = bitmapTranscoder.transcode(toTranscode, options).get()
        val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
        return SimpleResource(bitmapDrawable)
    }
}
