/*
 * Shows a list of parameter models in a RecyclerView, one ParameterView per row, each showing
 * either the model's low or high value. New lists go to AsyncListDiffer, which compares them with
 * DailyParameterDiffUtilItemCallback and updates the rows. Changing minMaxValue redraws all rows
 * with the other value.
 */
package co.cyranex.cyranex.features.dailyDetails.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.views.ParameterView

class DailyParametersAdapter : RecyclerView.Adapter<DailyParametersAdapter.DailyParameterViewHolder>() {

  private val asyncListDiffer = AsyncListDiffer(this, DailyParameterDiffUtilItemCallback())

  var minMaxValue: MinMaxValue = MinMaxValue.Max
      set(value) {
          if (field != value) {
              field = value
              // Redraws every row so each shows the newly chosen value. Setting the same value
              // again does nothing.
              notifyItemRangeChanged(0, itemCount)
          }
      }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyParameterViewHolder {
    return DailyParameterViewHolder(ParameterView(parent.context))
  }

  override fun onBindViewHolder(holder: DailyParameterViewHolder, position: Int) {
    holder.bind(position)
  }

  override fun getItemCount(): Int = asyncListDiffer.currentList.size

  fun updateParameterUIModels(parameterUIModels: List<ParameterUIModel>) {
    // The diff runs off the main thread, so currentList and itemCount keep the old list until it
    // finishes.
    asyncListDiffer.submitList(parameterUIModels)
  }

  inner class DailyParameterViewHolder(private val parameterView: ParameterView) :
      RecyclerView.ViewHolder(parameterView) {

    fun bind(position: Int) {
        // Reads the differ's current list, which itemCount also uses, so positions match the list
        // the adapter reports.
        val model = asyncListDiffer.currentList[position]
        val value = when(minMaxValue) {
            MinMaxValue.Min -> model.valueMin
            MinMaxValue.Max -> model.valueMax
        }
      parameterView.apply {
          setName(model.name)
          setValue(value)
          setImage(model.imageResource, model.imageRotationAngle)
      }
    }
  }
}
