package co.cyranex.cyranex.views.recyclerView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Used to be able to disable scroll in a recyclerview.
 * This is neccesary for example to require the user to scroll the main container rather than any of the cards that are shown
 */
class ScrollControlledLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Can be switched at any time. Later scroll checks by RecyclerView read the new value.
     */
    var isScrollEnabled: Boolean = true

    /**
     * When disabled, both axes refuse to scroll. When enabled, the orientation still decides which
     * axis scrolls.
     */
    override fun canScrollVertically(): Boolean {
        return isScrollEnabled && super.canScrollVertically()
    }

    override fun canScrollHorizontally() = isScrollEnabled && super.canScrollHorizontally()
}
