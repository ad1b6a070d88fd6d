package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.databinding.ViewOldParameterBinding
import co.cyranex.cyranex.utils.extensions.inflater

class OldParameterView : ConstraintLayout {

    private val viewBinding: ViewOldParameterBinding

    constructor(context: Context) : super(context) {
        viewBinding = ViewOldParameterBinding.inflate(inflater, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewOldParameterBinding.inflate(inflater, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewBinding = ViewOldParameterBinding.inflate(inflater, this, true)
    }

    /**
     * -1 means no image; the default hides it.
     */
    fun setParameter(value: String?, title: String, imageResource: Int = -1) {
        // A null value is shown as "N/A".
        viewBinding.oldParameterViewValue.text = value ?: "N/A"
        viewBinding.oldParameterViewTitle.setText(title)
        setImage(imageResource)
    }

    private fun setImage(paramImage: Int) {
        // Any id other than -1 makes the image visible again, even after an earlier call hid it.
        if (paramImage != -1) {
            viewBinding.oldParameterViewImage.apply {
                setImageResource(paramImage)
                visibility = View.VISIBLE
            }
        } else {
            // GONE rather than INVISIBLE so the image takes no space.
            viewBinding.oldParameterViewImage.visibility = View.GONE
        }
    }
}
