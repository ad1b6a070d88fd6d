/*
 * Shows a list of selectable alerts and lets the user toggle each one by tapping its card. New
 * lists arrive through setSelectableAlertUIModels and are diffed by AsyncListDiffer. Binding, the
 * item count, clicks and getCheckedSelectableAlertUIModels all read the differ's currentList. A
 * tap flips isChecked on the model object itself and rebinds that row, so the checked state lives
 * in the submitted models, and that is what the caller reads back.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemSelectableAlertBinding
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.showOrInvisibleByCondition

class AlertsUpdaterAdapter :
    RecyclerView.Adapter<AlertsUpdaterAdapter.SelectableAlertViewHolder>() {
    /**
     * The adapter is passed in so that the differ sends list changes to it as item notifications,
     * based on SelectableAlertUIModelDiffUtilItemCallback.
     */
    private val asyncListDiffer = AsyncListDiffer(
        this,
        SelectableAlertUIModelDiffUtilItemCallback()
    )

    /**
     * Keeps list order, and is empty when nothing is checked or no list has been submitted yet.
     */
    fun getCheckedSelectableAlertUIModels() =
        asyncListDiffer.currentList.filter { it.isChecked }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) =
        ItemSelectableAlertBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let(::SelectableAlertViewHolder)

    inner class SelectableAlertViewHolder(
        private val viewBidning: ItemSelectableAlertBinding
    ) : RecyclerView.ViewHolder(viewBidning.root) {
        fun bind(position: Int) {
            val selectableAlertUIModel = asyncListDiffer.currentList[position]

            viewBidning.selectableAlertItemTitle.text =
                selectableAlertUIModel.customAlertTypeSettings.name
            viewBidning.selectableAlertItemSubtitle.text =
                selectableAlertUIModel.subtitle
            viewBidning.selectableAlertItemCard.strokeWidth =
                if (selectableAlertUIModel.isChecked) 1.dpToPx() else 0

            viewBidning.selectableAlertItemIcon.clipToOutline = true
            WebMediaLoader.load(
                selectableAlertUIModel.icon,
                viewBidning.selectableAlertItemIcon,
                viewBidning.root.context,
                viewBidning.root
            )

            viewBidning.selectableAlertItemCheckmark
                .showOrInvisibleByCondition(selectableAlertUIModel.isChecked)

            // The listener captures the position at bind time, and onItemClicked looks up the
            // model again at that index.
            viewBidning.selectableAlertItemCard.setOnClickListener {
                onItemClicked(position)
            }
        }

        private fun onItemClicked(position: Int) {
            val selectableAlertUIModel = asyncListDiffer.currentList[position]
            // This changes the shared model in place instead of submitting a new list, so the diff
            // callback never sees the change. notifyItemChanged triggers the rebind that redraws
            // the stroke and the checkmark.
            selectableAlertUIModel.isChecked = !selectableAlertUIModel.isChecked
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(
        holder: SelectableAlertViewHolder,
        position: Int
    ) =
        holder.bind(position)

    override fun getItemCount() =
        asyncListDiffer.currentList.count()

    fun setSelectableAlertUIModels(selectableAlertUIModels: List<SelectableAlertUIModel>) {
        asyncListDiffer.submitList(selectableAlertUIModels)
    }
}
