/*
 * Declares a MaterialCardView subclass whose default style comes from the feedCardViewStyle theme
 * attribute, so feed cards share one style.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import co.cyranex.cyranex.R
import com.google.android.material.card.MaterialCardView

open class FeedMaterialCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialCardView(context, attrs, R.attr.feedCardViewStyle)
