/*
 * Horizontal RecyclerView listing irrigation UI models through its own adapter and a layout
 * manager whose scrolling can be turned off. setUIModels waits for a layout pass before reading
 * width, then shows either all models at natural width with scrolling, or the first three fitted
 * across the width without it.
 */
package co.cyranex.cyranex.views.irrigationView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.views.recyclerView.ScrollControlledLinearLayoutManager
import co.cyranex.core.extensions.onGlobalLayoutOnce

class IrrigationListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val irrigationAdapter = IrrigationAdapter()
    private val scrollControlledLinearLayoutManager: ScrollControlledLinearLayoutManager = ScrollControlledLinearLayoutManager(
        context,
        LinearLayoutManager.HORIZONTAL,
        false
    )

    init {
        setupList()
    }

    fun setUIModels(newUIModels: List<IrrigationUIModel>, shouldLimitFitView: Boolean) {
        onGlobalLayoutOnce {
            // A limited view shows at most three items, each a third of the width, without scrolling
            val modelsList = if (shouldLimitFitView) newUIModels.take(3) else newUIModels
            // For example, a width of 900 px gives 300 px items, and integer division drops any
            // remainder.
            val itemWidth = if (shouldLimitFitView) (width / 3) else LayoutParams.WRAP_CONTENT
            irrigationAdapter.setUIModels(newUIModels = modelsList, newItemWidthPx = itemWidth)
            scrollControlledLinearLayoutManager.isScrollEnabled = !shouldLimitFitView
        }
    }

    private fun setupList(){
        // This runs from init, which comes after both property initializers, so neither is null
        // here.
        layoutManager = scrollControlledLinearLayoutManager
        adapter = irrigationAdapter
    }
}
