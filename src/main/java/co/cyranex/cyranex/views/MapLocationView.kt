/*
 * Shows a location label with either an image or a loading image, plus a selected state. Each
 * property's setter stores the value and then pushes it straight to the inflated views, so the
 * views always reflect the last assignment. The initial defaults are not applied at construction,
 * so until a property is first set, the views show whatever the layout defines.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.cyranex.cyranex.databinding.ViewMapLocationBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.showOrHideByCondition

class MapLocationView : FrameLayout {

    private val viewBinding: ViewMapLocationBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        viewBinding = ViewMapLocationBinding.inflate(context.inflater, this, true)
    }

    var text: String = DEFAULT_TEXT
        set(value) {
            field = value
            applyText(value)
        }
    var imageResource: Int? = null
        set(value) {
            field = value
            applyImageResource(value)
        }
    var isLocationSelected: Boolean = false
        set(value) {
            field = value
            applyLocationSelected(value)
        }

    private fun applyText(text: String) {
        viewBinding.mapLocationViewText.text = text
    }

    private fun applyImageResource(imageResourceId: Int?) {
        // Exactly one of the two images is visible: null shows the loading image, and any resource
        // id shows the real image instead.
        viewBinding.mapLocationViewLoadingImage.showOrHideByCondition(imageResourceId == null)
        viewBinding.mapLocationViewImage.showOrHideByCondition(imageResourceId != null)

        // The resource is only set for a non-null id; a null id keeps the previous drawable in the
        // now-hidden image view.
        imageResourceId?.let { imageResource ->
            viewBinding.mapLocationViewImage.setImageResource(imageResource)
        }
    }

    private fun applyLocationSelected(isLocationSelected: Boolean) {
        viewBinding.mapLocationViewText.isSelected = isLocationSelected
        viewBinding.mapLocationViewCard.isSelected = isLocationSelected

        // The loading image's enabled state follows selection, so it can be styled differently for
        // selected and unselected locations.
        viewBinding.mapLocationViewLoadingImage.isEnabled = isLocationSelected
    }
}

private const val DEFAULT_TEXT = "--"
