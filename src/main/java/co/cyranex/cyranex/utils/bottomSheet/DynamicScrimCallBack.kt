/*
 * Dims the area behind viewToApply by adding a scrim view to viewToApply's parent, placed just
 * beneath it in drawing order, with an opacity that follows the sheet's slide offset. onSlide
 * stores the offset and calls setScrimBackground. Changing maxOpacity or scrimColor calls it too,
 * so those edits take effect at once. The scrim is clickable and focusable, so it takes the
 * touches meant for the views under it. It stays attached only while the offset is above zero.
 */
package co.cyranex.cyranex.utils.bottomSheet

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.utils.extensions.findChildViewIndex
import co.cyranex.cyranex.utils.extensions.hasChildViewByTag
import co.cyranex.core.color.changeOpacity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DynamicScrimCallBack(
    private val viewToApply: View,
    maxOpacity: Float = 0.7f,
    scrimColor: Int = Color.BLACK
) : BottomSheetBehavior.BottomSheetCallback() {

    private var currentSlideOffset: Float = 0f
    private val scrimView = View(viewToApply.context).apply {
        id = View.generateViewId()
        tag = "DynamicScrimCallBackTag"

        isClickable = true
        isFocusable = true
    }

    var maxOpacity = maxOpacity
        set(value) {
            field = value
            setScrimBackground()
        }

    var scrimColor = scrimColor
        set(value) {
            field = value
            setScrimBackground()
        }

    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        currentSlideOffset = slideOffset

        setScrimBackground()
    }

    private fun setScrimBackground() {
        // Offsets in the hidden range (-1..0) clamp to 0, so sliding toward hidden shows no scrim;
        // e.g. offset 0.5 with maxOpacity 0.7 passes opacity 0.35 to changeOpacity.
        val offset = currentSlideOffset.coerceIn(0f, 1f)
        val color = scrimColor.changeOpacity(offset * maxOpacity)
        scrimView.setBackgroundColor(color)

        (viewToApply.parent as? ViewGroup)?.let { parent ->
            if(offset > 0){
                // Found by tag, so the scrim is added once rather than on every slide frame.
                if(!parent.hasChildViewByTag(scrimView.tag as? String)){
                    val index = parent.findChildViewIndex(viewToApply)
                    // A result of -1 is treated as not found, and no scrim is added.
                    if(index == -1) return

                    // Inserting at viewToApply's index moves viewToApply up one, so the scrim is
                    // drawn beneath it.
                    parent.addView(scrimView, index)
                }
            } else {
                // This runs on every slide frame at offset zero or below.
                parent.removeView(scrimView)
            }
        }
    }
}
