/*
 * Shows a vertical list of toggleable locations on a secondary background with top and bottom
 * dividers. One ToggleableLocationListAdapter sits first inside a ConcatAdapter. Callers push
 * models, read checked locations and set the change listener through this view, which forwards
 * each call to that adapter. Further adapters may be appended after the location rows.
 */
package co.cyranex.cyranex.views.toggleableLocationListView

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.R

class ToggleableLocationListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val toggleableLocationListAdapter = ToggleableLocationListAdapter()

    /**
     * The ConcatAdapter lets other adapters' rows scroll below the location rows in the same list.
     */
    private val concatAdapter = ConcatAdapter(toggleableLocationListAdapter)

    init {
        background =  ContextCompat.getDrawable(context, R.drawable.background_secondary_with_top_bottom_dividers)
        layoutManager = LinearLayoutManager(context)
        adapter = concatAdapter
    }

    /**
     * Delegates to the adapter's checkedLocations; the view keeps no copy of its own.
     */
    fun getCheckedLocations() = toggleableLocationListAdapter.checkedLocations

    fun setToggleableLocationUIModels(toggleableLocationUIModels: List<ToggleableLocationUIModel>){
        toggleableLocationListAdapter.setToggleableLocationUIModels(toggleableLocationUIModels)
    }

    /**
     * Passing null replaces any listener set earlier with none.
     */
    fun setOnToggleableLocationChangedListener(onToggleableLocationChangedListener: ToggleableLocationListAdapter.IOnToggleableLocationChangedListener?){
        toggleableLocationListAdapter.onToggleableLocationChangedListener = onToggleableLocationChangedListener
    }

    /**
     * The contains check stops the same adapter being added twice when this is called repeatedly.
     * A new adapter goes after those already present.
     */
    fun concatAdapterIfMissing(adapter: RecyclerView.Adapter<out ViewHolder>){
        if(!concatAdapter.adapters.contains(adapter)){
            concatAdapter.addAdapter(adapter)
        }
    }
}
