/*
 * Shows every MinMaxValue entry as a row with its name, an optional image and a checkmark on the
 * one currently selected. The selected value and its index are adapter fields shared by all
 * holders: a row tap writes both, redraws only the newly and previously selected rows, then
 * reports the choice to the listener. Row order follows the enum's declaration order, so positions
 * and enum indices always match.
 */
package co.cyranex.cyranex.features.dailyDetails.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import co.cyranex.cyranex.databinding.ItemSheetMinMaxValueBinding
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition

class ParametersMinMaxAdapter(
  private var selectedMinMaxValue: MinMaxValue,
  private val listener: IParametersMinMaxBottomSheetListener
) : ViewBindingRecyclerViewAdapter<ParametersMinMaxAdapter.SelectedMinMaxValueViewHolder>() {

  //region Variables
  private val minMaxValues = MinMaxValue.values().toList()

  /**
   * Kept alongside the value so the previously checked row's position is known when a new row is
   * chosen. Since the list holds every enum entry, the lookup finds the initial value.
   */
  private var selectedMinMaxValueIndex = minMaxValues.indexOf(selectedMinMaxValue)
  //endregion


  //region RecyclerView Methods
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedMinMaxValueViewHolder {
    val viewBinding = ItemSheetMinMaxValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    return SelectedMinMaxValueViewHolder(viewBinding)
  }

  override fun onBindViewHolder(holder: SelectedMinMaxValueViewHolder, position: Int) = holder.bind(position)

  override fun getItemCount() = minMaxValues.size
  //endregion


  //region Inner Classes
  inner class SelectedMinMaxValueViewHolder(viewBinding: ItemSheetMinMaxValueBinding) : ViewBindingHolder<ItemSheetMinMaxValueBinding>(viewBinding) {
    //region Public Methods
    override fun bind(position: Int) {
      // This local shadows the adapter field, which is why the checkmark comparison below
      // qualifies the field with this@ParametersMinMaxAdapter.
      val selectedMinMaxValue = minMaxValues[position]

      //Render values
      viewBinding.itemSheetMinMaxValueName.text = getString(selectedMinMaxValue.stringResource)
      // A resource id of zero or less is treated as no image, so setImageResource is skipped for
      // it.
      val hasImage = selectedMinMaxValue.imageResource > 0
      viewBinding.itemSheetMinMaxValueImage.showOrHideByCondition(hasImage)
      if (hasImage) {
        viewBinding.itemSheetMinMaxValueImage.setImageResource(selectedMinMaxValue.imageResource)
      }
      viewBinding.itemSheetMinMaxValueCheckmark.showOrInvisibleByCondition(selectedMinMaxValue == this@ParametersMinMaxAdapter.selectedMinMaxValue)

      // The position captured at bind time is used, and the selection is updated before the
      // listener runs, so the listener sees the adapter already changed.
      itemView.setOnClickListener {
        selectSelectedMinMaxValue(position)
        listener.onSelected(selectedMinMaxValue)
      }
    }
    //endregion


    //region Util Methods
    private fun selectSelectedMinMaxValue(newSelectedMinMaxValuePosition: Int) {
      // Read before the fields are overwritten; otherwise the old row could not be redrawn without
      // its checkmark.
      val oldSelectedMinMaxValuePosition = selectedMinMaxValueIndex
      selectedMinMaxValue = minMaxValues[newSelectedMinMaxValuePosition]
      selectedMinMaxValueIndex = newSelectedMinMaxValuePosition

      //Update only updated items
      notifyItemChanged(newSelectedMinMaxValuePosition) //Selected one
      // Guards against an index outside the list. Tapping the already selected row makes both
      // positions equal, so that row is notified twice.
      if (oldSelectedMinMaxValuePosition in minMaxValues.indices) {
        notifyItemChanged(oldSelectedMinMaxValuePosition) //Unselected one
      }
    }
    //endregion
  }
  //endregion


  //region Interfaces
  interface IParametersMinMaxBottomSheetListener {
    /**
     * Called on every tap, including a tap on the row that was already selected.
     */
    fun onSelected(selectedMinMaxValue: MinMaxValue)
  }
  //endregion
}
