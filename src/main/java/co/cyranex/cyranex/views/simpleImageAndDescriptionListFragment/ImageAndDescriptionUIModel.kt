/*
 * Holds one list row's text and optional image for the image-and-description list.
 */
package co.cyranex.cyranex.views.simpleImageAndDescriptionListFragment

import android.graphics.drawable.Drawable

class ImageAndDescriptionUIModel(
    val text: String,
    val drawable: Drawable?,
)
