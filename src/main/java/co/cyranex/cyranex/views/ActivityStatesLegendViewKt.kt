/*
 * Defines shared drawing constants: a corner radius and a thin stroke width, converted from dp to
 * pixels once when the file is loaded, and a preview color sequence running from dark red through
 * yellows to light gray.
 */
@file:JvmName("ActivityStatesLegendViewKt")

package co.cyranex.cyranex.views

import android.graphics.Color
import co.cyranex.cyranex.utils.extensions.toDistinctIntArray
import co.cyranex.hypui.getDpToPx

internal val CORNER_RADIUS_PX = getDpToPx(8)
internal val STROKE_WIDTH_PX = getDpToPx(0.5f)

internal val PREVIEW_GRADIENT =
    listOf(
        Color.parseColor("#b80c09"),
        Color.parseColor("#ec4e30"),
        Color.parseColor("#d69a16"),
        Color.parseColor("#e2b816"),
        Color.parseColor("#f5bd00"),
        Color.parseColor("#F1F1F1"),
        Color.parseColor("#F1F1F1"),
        Color.parseColor("#F1F1F1"),
    ).toDistinctIntArray { it }
