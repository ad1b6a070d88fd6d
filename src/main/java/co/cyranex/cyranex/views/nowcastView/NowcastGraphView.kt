package co.cyranex.cyranex.views.nowcastView

import android.content.Context
import android.util.AttributeSet
import co.cyranex.cyranex.views.barGraphView.BarGraphView
import java.util.Date

/**
 * The nowcast card's bar graph: one bar per nowcast time.
 */
class NowcastGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarGraphView<Date>(context, attrs, defStyleAttr)
