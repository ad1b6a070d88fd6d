/*
 * Binds one subscription feature row: a title, an optional description and an icon loaded from a
 * URL, with both texts in a color the caller supplies. The method can be called again to rebind
 * the same view.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.databinding.ViewSubscriptionFeatureBinding
import co.cyranex.cyranex.features.subscriptionModal.domain.SubscriptionFeature
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.core.extensions.showOrHideByCondition

class SubscriptionFeatureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated directly into this layout.
     */
    private val viewBinding = ViewSubscriptionFeatureBinding.inflate(inflater, this, true)

    fun setSubscriptionFeature(subscriptionFeature: SubscriptionFeature, textColor: Int) {

        with(viewBinding.subscriptionFeatureViewTitle) {
            text = subscriptionFeature.title
            setTextColor(textColor)
        }


        with(viewBinding.subscriptionFeatureViewDescription) {
            // Null becomes empty text, so no earlier description is left behind, and the view is
            // then hidden when the description is null.
            text = subscriptionFeature.description.orEmpty()
            setTextColor(textColor)
            showOrHideByCondition(subscriptionFeature.description != null)
        }

        // When GlideSafely.with returns null, the load is skipped and the icon keeps its previous
        // image.
        GlideSafely.with(this)
            ?.load(subscriptionFeature.iconUrl.toGlideUrl(context))
            ?.into(viewBinding.subscriptionFeatureViewIcon)
    }
}
