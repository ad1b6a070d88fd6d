/*
 * Builds resource names from a numeric weather code and resolves them through ResourceMapper to
 * drawable or string IDs, both of which are nullable.
 */
package co.cyranex.core.common.weatherCode

import android.content.Context
import androidx.annotation.Keep
import co.cyranex.core.utils.ResourceMapper
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MixedWeatherCode(
    val value: Int = 0
) {
    private val resourceName: String by lazy { "weathercode_$value" }

    fun getImageResource(context: Context, largeImage: Boolean, nightTime: Boolean = false): Int? {
        val nightSuffix = if (nightTime) "1" else "0"
        val sizeSuffix = if (largeImage) "_large" else "_small"
        // For value 3, night and large, the key is weathercode_31_large, while the display-name
        // lookup uses weathercode_3 with no suffixes.
        val key = "$resourceName$nightSuffix$sizeSuffix"
        return ResourceMapper.tryGetDrawableIdByKey(context, key)
    }

    fun getDisplayNameResource(context: Context): Int? {
        return ResourceMapper.tryGetStringIdByKey(context, resourceName)
    }
}
