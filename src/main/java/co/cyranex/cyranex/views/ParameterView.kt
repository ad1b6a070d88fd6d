/*
 * Shows one parameter as a row with a name, a value, an image and an optional label. The row can
 * be filled one part at a time through the public setters, or all at once from a ParameterUIModel.
 * setUIModel passes through the private image chooser and the tint step. The model therefore
 * decides which image source is used, and whether one shared tint replaces the four per-part
 * default colours.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import co.cyranex.cyranex.databinding.ViewParameterBinding
import co.cyranex.cyranex.features.dailyDetails.ui.ParameterUIModel
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.toColorStateList

private const val NO_VALUE = "-"

class ParameterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's children go straight into this LinearLayout
     * when it is built.
     */
    private val viewBinding: ViewParameterBinding =
        ViewParameterBinding.inflate(LayoutInflater.from(context), this, true)

    fun clearValue() {
        setValue(NO_VALUE)
    }

    /**
     * Only the model's valueMax is shown as the value. The image is replaced only when the model
     * supplies one, so a reused view may keep its old image.
     */
    fun setUIModel(parameterUIModel: ParameterUIModel) {
        setName(parameterUIModel.name)
        setValue(parameterUIModel.valueMax)
        setImage(parameterUIModel)
        setLabelText(parameterUIModel.labelText)
        setComponentsTint(parameterUIModel)
    }

    fun setValue(value: String) {
        viewBinding.parameterViewValue.text = value
    }

    fun setName(name: String) {
        viewBinding.parameterViewName.text = name
    }

    fun setImage(@DrawableRes imageResource: Int, rotationAngle: Float) {
        viewBinding.parameterViewImage.apply {
            setImageResource(imageResource)
            rotation = rotationAngle
        }
    }

    fun setImage(webMedia: WebMedia, rotationAngle: Float) {
        WebMediaLoader.load(webMedia, viewBinding.parameterViewImage, context, this)
        viewBinding.parameterViewImage.rotation = rotationAngle
    }

    fun setLabelText(label: String?) {
        // A null or empty label hides the label view, but a blank string such as a single space
        // still shows it.
        val showLabel = !label.isNullOrEmpty()
        viewBinding.parameterViewLabel.apply {
            text = label
            showOrHideByCondition(showLabel)
        }
    }

    /**
     * A positive imageResource wins over imageWebMedia. A resource of 0 with non-null media loads
     * the media; a resource of 0 with null media leaves the current image untouched.
     */
    private fun setImage(parameterUIModel: ParameterUIModel) {
        when {
            parameterUIModel.imageResource > 0 -> setImage(parameterUIModel.imageResource, parameterUIModel.imageRotationAngle)
            else -> parameterUIModel.imageWebMedia?.let { setImage(it, parameterUIModel.imageRotationAngle) }
        }
    }

    /**
     * A non-null tint colours all four parts alike. Only when it is null is each part's own
     * default colour resource resolved. The label gets a background tint, not a text colour.
     */
    private fun setComponentsTint(parameterUIModel: ParameterUIModel) {
        val tintColor = parameterUIModel.tint

        val valueColor = tintColor ?: getColor(parameterUIModel.defaultValueTint)
        val imageColor = tintColor ?: getColor(parameterUIModel.defaultImageTint)
        val labelColor = tintColor ?: getColor(parameterUIModel.defaultLabelTint)
        val nameColor = tintColor ?: getColor(parameterUIModel.defaultNameTint)

        viewBinding.apply {
            parameterViewValue.setTextColor(valueColor)
            parameterViewImage.imageTintList = imageColor.toColorStateList()
            parameterViewLabel.backgroundTintList = labelColor.toColorStateList()
            parameterViewName.setTextColor(nameColor)
        }
    }
}
