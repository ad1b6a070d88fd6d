/*
 * Supplies the default flag drawables for a saved location's normal and selected images.
 */
@file:JvmName("SavedLocationMapAssetKt")

package co.cyranex.hypmap.assets.concretes

import androidx.annotation.DrawableRes
import co.cyranex.hypmap.R

@DrawableRes
internal val DEFAULT_IMAGE_RESOURCE = R.drawable.ic_flag
@DrawableRes
internal val DEFAULT_SELECTED_IMAGE_RESOURCE = R.drawable.ic_flag_selected
