/*
 * A LinearLayout that inflates its child layout into itself when constructed, then shows a text
 * value and an icon through two setters.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.cyranex.cyranex.databinding.ViewAgricultureParameterBinding

class AgricultureParameterView
    /**
     * Generates the one-, two- and three-argument constructors, so the view can be created from
     * code or inflated from XML with an AttributeSet.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : LinearLayout(context, attrs, defStyleAttr) {
        // Passing this view as parent with attachToRoot true adds the inflated views as direct
        // children, and doing it at construction lets either setter run at any time afterward.
        private val viewBinding = ViewAgricultureParameterBinding.inflate(LayoutInflater.from(context), this, true)

        fun setValue(value: String) {
            viewBinding.agricultureParameterViewValue.text = value
        }

        fun setImage(imageResource: Int) {
            viewBinding.agricultureParameterViewIcon.setImageResource(imageResource)
        }
    }
