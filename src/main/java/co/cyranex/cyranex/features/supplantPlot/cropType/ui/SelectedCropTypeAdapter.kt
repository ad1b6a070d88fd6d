/*
 * Shows the selected crop types as rows, each with a name and an optional icon loaded from the
 * web, and reports a tap on a row as a request to remove that crop type. The owner passes each new
 * list to setCropTypeItemUIModels. AsyncListDiffer compares it with the current list on a
 * background thread and then updates this adapter. The item count and bind both read the differ's
 * currentList, so they always see the same items.
 */
package co.cyranex.cyranex.features.supplantPlot.cropType.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import co.cyranex.cyranex.databinding.ItemSelectedCropTypeBinding
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class SelectedCropTypeAdapter(
    private val onRemoveItemClickListener: IOnRemoveItemClickListener
) : ViewBindingRecyclerViewAdapter<SelectedCropTypeAdapter.SelectedCropTypeItemViewHolder>() {

    /**
     * This is the only store of items. Read it through currentList rather than keeping a separate
     * copy.
     */
    private val asyncListDiffer = AsyncListDiffer(this, CropTypeItemUIModelDiffUtilItemCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SelectedCropTypeItemViewHolder(
            ItemSelectedCropTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = asyncListDiffer.currentList.size

    /**
     * Null entries are allowed and count as rows, but bind leaves those rows unchanged.
     */
    fun setCropTypeItemUIModels(cropTypeItemUIModels: List<CropTypeItemUIModel?>) {
        asyncListDiffer.submitList(cropTypeItemUIModels)
    }

    inner class SelectedCropTypeItemViewHolder(viewBinding: ItemSelectedCropTypeBinding) :
        ViewBindingHolder<ItemSelectedCropTypeBinding>(viewBinding) {

        override fun bind(position: Int) {
            // A null entry returns early, so a recycled view keeps the text, icon and click
            // listener from its previous item.
            val cropTypeItemUIModel = asyncListDiffer.currentList[position] ?: return
            viewBinding.selectedCropTypeItemText.text = cropTypeItemUIModel.text
            loadIcon(cropTypeItemUIModel)
            setOnClickListener(cropTypeItemUIModel)
        }

        private fun setOnClickListener(cropTypeItemUIModel: CropTypeItemUIModel) {
            // The listener captures the model bound at this moment. Each rebind replaces it, so a
            // tap reports the row's current item.
            viewBinding.root.setOnClickListener {
                onRemoveItemClickListener.onRemoveItemClick(cropTypeItemUIModel)
            }
        }

        private fun loadIcon(cropTypeItemUIModel: CropTypeItemUIModel) {
            // Visibility is set in both branches so a recycled holder never shows a stale icon.
            if (cropTypeItemUIModel.solidIcon != null) {
                WebMediaLoader.load(
                    cropTypeItemUIModel.solidIcon,
                    viewBinding.selectedCropTypeItemIcon,
                    context,
                    viewBinding.root
                )
                viewBinding.selectedCropTypeItemIcon.show()
            } else {
                viewBinding.selectedCropTypeItemIcon.hide()
            }
        }
    }

    /**
     * The adapter only hands the tapped model back through this callback. The row leaves the list
     * only after the owner submits a new one.
     */
    interface IOnRemoveItemClickListener {
        fun onRemoveItemClick(cropTypeItemUIModel: CropTypeItemUIModel)
    }
}
