/*
 * Context helpers for theme overrides, screen sizing and resource lookup. The theme helper wraps
 * the context in a new configuration whose night mode comes from AppTheme. The key-based getters
 * first resolve a name to an id through ResourceMapper, then load that resource. If loading
 * throws, they log the key and return null, so callers get null both for an unknown key and for a
 * failed load.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.utils.ResourceMapper
import kotlin.math.roundToLong

/**
 * Factor applied to the screen's pixel count to get the byte cap for RemoteViews bitmaps.
 */
private const val MAX_PIXELS_MULTIPLIER = 4.0

private const val STRING_CONVERTER_TAG = "StringConverter"
private const val DRAWABLE_CONVERTER_TAG = "DrawableConverter"
private const val COLOR_CONVERTER_TAG = "ColorConverter"
private const val DEFTYPE_RAW = "raw"

/**
 * SetByBatterySaver and UseSystemDefault map to null, which hits the elvis and returns this
 * context unchanged. Light and Dark build a new configuration context, and the assignment replaces
 * the whole uiMode, not only its night bits.
 */
fun Context.getWrappedContextForAppTheme(appTheme: AppTheme): Context {
    val uiModeOverride =
        when (appTheme) {
            AppTheme.Light -> Configuration.UI_MODE_NIGHT_NO
            AppTheme.Dark -> Configuration.UI_MODE_NIGHT_YES
            AppTheme.SetByBatterySaver -> null
            AppTheme.UseSystemDefault -> null
        } ?: return this

    val config =
        if (this is ContextWrapper && baseContext == null) {
            Configuration()
        } else {
            Configuration(resources.configuration).apply {
                uiMode = uiModeOverride
            }
        }

    return createConfigurationContext(config)
}

fun Context.isDarkThemeOn(): Boolean {
    // Masks uiMode down to its night bits, so type bits set alongside them do not affect the
    // result; UI_MODE_NIGHT_YES combined with any type value still yields true.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun Context.getMaxAllowedRemoteViewBitmapByteCount(): Long {
    // Example: a 1080x2400 display gives 1080 * 2400 * 4.0 = 10,368,000 bytes.
    return (resources.displayMetrics.widthPixels * resources.displayMetrics.heightPixels * MAX_PIXELS_MULTIPLIER).roundToLong()
}

val Context.displayMetrics: DisplayMetrics?
    get() {
        // Returns null only when no WindowManager is available. If the default display is null,
        // the DisplayMetrics comes back with its default values instead of null.
        val windowManager = ContextCompat.getSystemService(this, WindowManager::class.java) ?: return null
        val displayMetrics = DisplayMetrics()

        @Suppress("DEPRECATION")
        windowManager.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics
    }

val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)

/**
 * Any exception, such as a resource id that does not exist, falls back to default.
 */
fun Context.getStringOrDefault(
    @StringRes stringRes: Int,
    default: String,
): String =
    try {
        getString(stringRes)
    } catch (ex: Exception) {
        default
    }

fun Context.getStringByCondition(
    condition: Boolean,
    @StringRes trueStringResourceId: Int,
    @StringRes falseStringResourceId: Int,
): String {
    val resourceId: Int =
        when (condition) {
            true -> trueStringResourceId
            false -> falseStringResourceId
        }

    // Unlike getStringOrDefault, this does not catch anything, so a missing resource id throws.
    return getString(resourceId)
}

fun Context.getStringByKey(resourceName: String): String? =
    ResourceMapper
        .tryGetStringIdByKey(this, resourceName)
        ?.let { resId ->
            try {
                getString(resId)
            } catch (ex: Exception) {
                LoggerFactory.get.error(STRING_CONVERTER_TAG, "Error while trying to parse string '$resourceName' - $ex")
                null
            }
        }

fun Context.getDrawableByKey(resourceName: String): Drawable? =
    ResourceMapper
        .tryGetDrawableIdByKey(this, resourceName)
        ?.let { resId ->
            try {
                ContextCompat.getDrawable(this, resId)
            } catch (ex: Exception) {
                LoggerFactory.get.error(DRAWABLE_CONVERTER_TAG, "Error while trying to parse drawable '$resourceName' - $ex")
                null
            }
        }

/**
 * The result is a resolved color value, not a resource id; it is null when the key is unknown or
 * the load throws.
 */
@ColorInt
fun Context.getColorByKey(resourceName: String): Int? =
    ResourceMapper
        .tryGetColorIdByKey(this, resourceName)
        ?.let { resId ->
            try {
                ContextCompat.getColor(this, resId)
            } catch (ex: Exception) {
                LoggerFactory.get.error(COLOR_CONVERTER_TAG, "Error while trying to parse color '$resourceName' - $ex")
                null
            }
        }

/**
 * Only a direct cast is tried, so any other context gives null, including a ContextWrapper around
 * an activity.
 */
val Context.supportFragmentManager: FragmentManager? get() = (this as? AppCompatActivity)?.supportFragmentManager

fun Context.getRawIdentifierByName(rawName: String?): Int? {
    if (rawName == null) return null

    // Looks the name up under the raw type in this app's own package.
    val identifier = resources.getIdentifier(rawName, DEFTYPE_RAW, packageName)
    // 0 means no such resource
    if (identifier == 0) return null

    return identifier
}
