/*
 * Turns a location into an app shortcut. The label comes from the location type or the location's
 * own name, and it also forms the shortcut id. The icon is the type's image, tinted and inset over
 * an oval background, then rendered to a bitmap. The launch bundle comes from the
 * selected-location bundle handler.
 */
package co.cyranex.cyranex.services.locationAppShortcutBuilder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Icon
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.appShortcuts.AppShortcut
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.ISetSelectedLocationBundleHandler
import co.cyranex.core.extensions.dpToPx

class LocationAppShortcutBuilder(
    private val setSelectedLocationBundleHandler: ISetSelectedLocationBundleHandler
) : ILocationAppShortcutBuilder {

    /**
     * Pixel inset applied on every side of the icon layer, converted once from 8 dp when the
     * builder is created.
     */
    private val iconInset = 8.dpToPx()

    override fun buildFor(location: Location, context: Context): AppShortcut {
        val content = getLabelForLocation(location, context)
        // The id is the fixed prefix plus the label, so two locations with the same label get the
        // same id. The label fills both text arguments.
        return AppShortcut(
            "location_app_shortcut$content",
            content,
            content,
            createIcon(context, location),
            setSelectedLocationBundleHandler.createBundleFor(location)
        )
    }

    private fun getLabelForLocation(location: Location, appContext: Context) =
        if (location.locationType.isPreDefined && !location.locationType.isDeviceLocation)
            appContext.getString(location.locationType.nameResource)
        else
            location.name

    private fun createIcon(appContext: Context, location: Location): Icon {
        val icon = appContext.getDrawable(location.locationType.imageResource)
        icon?.setTintList(ColorStateList.valueOf(ContextCompat.getColor(appContext, R.color.colorTextAccent)))
        // Layer 0 is the oval background and layer 1 is the tinted type image drawn over it.
        return LayerDrawable(
            arrayOf(
                GradientDrawable().apply { color = ColorStateList.valueOf(ContextCompat.getColor(appContext, R.color.colorAppShortcutBackground)); shape = GradientDrawable.OVAL },
                icon
            )
        ).apply {
            // Insetting layer 1 shrinks the icon inside the oval, leaving a margin of iconInset on
            // each side.
            setLayerInset(1, iconInset, iconInset, iconInset, iconInset)
        }.toBitmap().let {
            Icon.createWithBitmap(it)
        }
    }
}
