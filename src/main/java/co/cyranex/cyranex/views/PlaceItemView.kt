/*
 * Builds a list-style row with primary and secondary text, optional start and end images, and a
 * clickable main area, each set by its own setters. The text setters show their view when given
 * non-blank text and hide it otherwise, and the image setters show their view while the remove
 * methods hide it. create returns a row that spans the full width and wraps its content height,
 * for adding in code.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import co.cyranex.cyranex.databinding.ViewPlaceItemBinding
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.extensions.setImageTint
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class PlaceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated through the view's inflater extension and attached to this layout when it is built.
     */
    private val viewBinding: ViewPlaceItemBinding =
        ViewPlaceItemBinding.inflate(inflater, this, true)

    fun setPrimaryText(text: String) {
        // isBlank treats whitespace-only text like empty text, so "  " hides the view and leaves
        // its old text in place.
        if (text.isBlank()) {
            viewBinding.placeItemViewPrimaryText.hide()
        } else {
            viewBinding.placeItemViewPrimaryText.text = text
            viewBinding.placeItemViewPrimaryText.show()
        }
    }

    fun setSecondaryText(text: String) {
        if (text.isBlank()) {
            viewBinding.placeItemViewSecondaryText.hide()
        } else {
            viewBinding.placeItemViewSecondaryText.text = text
            viewBinding.placeItemViewSecondaryText.show()
        }
    }

    fun setStartImage(@DrawableRes imageResource: Int, @ColorRes tint: Int? = null) {
        viewBinding.placeItemViewStartImage.setImageResource(imageResource)
        // With a null tint the image's existing tint is left as it was, so a reused row keeps any
        // earlier tint.
        tint?.let { viewBinding.placeItemViewStartImage.setImageTint(getColor(it)) }
        viewBinding.placeItemViewStartImage.show()
    }

    fun setStartImageOnTouchListener(onTouchListener: View.OnTouchListener) {
        viewBinding.placeItemViewStartImage.setOnTouchListener(onTouchListener)
    }

    /**
     * Only hides the image; its resource and any click or touch listeners stay set and return if
     * setStartImage shows it again.
     */
    fun removeStartImage() {
        viewBinding.placeItemViewStartImage.hide()
    }

    fun setStartImageOnClickListener(onClickListener: View.OnClickListener) {
        viewBinding.placeItemViewStartImage.setOnClickListener(onClickListener)
    }

    fun setEndImage(@DrawableRes imageResource: Int, @ColorRes tint: Int? = null) {
        viewBinding.placeItemViewEndImage.setImageResource(imageResource)
        tint?.let { viewBinding.placeItemViewEndImage.setImageTint(getColor(it)) }
        viewBinding.placeItemViewEndImage.show()
    }

    fun setEndImageOnClickListener(onClickListener: View.OnClickListener) {
        viewBinding.placeItemViewEndImage.setOnClickListener(onClickListener)
    }

    fun setEndImageOnTouchListener(onTouchListener: View.OnTouchListener) {
        viewBinding.placeItemViewEndImage.setOnTouchListener(onTouchListener)
    }

    fun removeEndImage() {
        viewBinding.placeItemViewEndImage.hide()
    }

    fun setMainContentClickListener(onClickListener: View.OnClickListener) {
        viewBinding.placeItemViewMainContent.setOnClickListener(onClickListener)
    }

    companion object {
        /**
         * The width matches the parent and the height wraps the content, so the row spans its
         * container when added without XML layout params.
         */
        fun create(context: Context): PlaceItemView {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)

            return PlaceItemView(context).also {
                it.layoutParams = params
            }
        }
    }

}
