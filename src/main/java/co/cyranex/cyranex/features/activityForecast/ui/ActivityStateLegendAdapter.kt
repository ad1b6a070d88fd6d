/*
 * Shows a fixed list of activity states as a RecyclerView legend, one row per state with a colour
 * swatch and the state's name. RecyclerView sizes the list from getItemCount, inflates each row
 * through the generated view binding, and passes positions to bind. The inner holder reads the
 * state straight from the adapter's list.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.databinding.ItemActivityStateLegendBinding
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.getStateColor

class ActivityStateLegendAdapter(private val activityStates: List<ActivityState>) :
        RecyclerView.Adapter<ActivityStateLegendAdapter.ActivityStateLegendViewHolder>() {

    inner class ActivityStateLegendViewHolder(val viewBinding: ItemActivityStateLegendBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            val activityState = activityStates[position]
            val resources = viewBinding.root.resources
            val stateColor = activityState.getStateColor(resources)
            // The swatch is tinted with the state's colour resolved from resources, so one
            // drawable serves every state.
            viewBinding.activityStateLegendItemColor.imageTintList = ColorStateList.valueOf(stateColor)
            viewBinding.activityStateLegendItemName.text = activityState.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityStateLegendViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val binding = ItemActivityStateLegendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityStateLegendViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return activityStates.size
    }

    override fun onBindViewHolder(holder: ActivityStateLegendViewHolder, position: Int) {
        holder.bind(position)
    }
}
