/*
 * Shows a list of crop types, each as a row with its text and an optional icon, and reports row
 * taps to a listener. The caller swaps in a whole new list with setCropTypeItemUIModels, and every
 * row is then redrawn. Each view holder reads its model from the adapter's shared list by position
 * while binding. The holder fills in the text, loads or hides the icon, and sets a click handler
 * that passes the bound model back to the listener.
 */
package co.cyranex.cyranex.features.supplantPlot.cropType.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import co.cyranex.api.extensions.safeGet
import co.cyranex.cyranex.databinding.ItemCropTypeBinding
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.toColorStateList
import co.cyranex.core.extensions.tryParseColor

class CropTypeAdapter(private val onItemClickListener: IOnItemClickListener) : ViewBindingRecyclerViewAdapter<CropTypeAdapter.CropTypeItemViewHolder>() {

    /**
     * Row count and binding both read this list, so it must change only through
     * setCropTypeItemUIModels, which also triggers the redraw.
     */
    private val cropTypeItemUIModels = mutableListOf<CropTypeItemUIModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropTypeItemViewHolder {
        val binding = ItemCropTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CropTypeItemViewHolder(binding)
    }

    override fun getItemCount(): Int = cropTypeItemUIModels.size

    fun setCropTypeItemUIModels(cropTypeItemUIModels: List<CropTypeItemUIModel>) {
        this.cropTypeItemUIModels.clearAndAddAll(cropTypeItemUIModels)

        // No diff is computed, so every visible row is rebound after each replacement.
        notifyDataSetChanged()
    }

    inner class CropTypeItemViewHolder(viewBinding: ItemCropTypeBinding) :
        ViewBindingHolder<ItemCropTypeBinding>(viewBinding) {
        override fun bind(position: Int) {
            // When safeGet yields null for this position, the row's views keep whatever they
            // showed from an earlier bind.
            val cropTypeItemUIModel = cropTypeItemUIModels.safeGet(position) ?: return

            viewBinding.cropTypeItemText.text = cropTypeItemUIModel.text

            loadIcon(cropTypeItemUIModel)

            setOnClickListener(cropTypeItemUIModel)
        }

        private fun setOnClickListener(cropTypeItemUIModel: CropTypeItemUIModel) {
            // The model is captured at bind time, so a later bind of this holder replaces the
            // handler with one for the new item.
            viewBinding.root.setOnClickListener {
                onItemClickListener.onItemClick(cropTypeItemUIModel)
            }
        }

        private fun loadIcon(cropTypeItemUIModel: CropTypeItemUIModel) {
            if (cropTypeItemUIModel.icon != null) {
                viewBinding.cropTypeItemIcon.show()

                WebMediaLoader.load(
                    cropTypeItemUIModel.icon,
                    viewBinding.cropTypeItemIcon,
                    context,
                    viewBinding.root
                )

                // The tint is set only when a color is present and tryParseColor returns a value;
                // otherwise imageTintList is not touched here.
                cropTypeItemUIModel.color?.tryParseColor()?.let { color ->
                    viewBinding.cropTypeItemIcon.imageTintList = color.toColorStateList()
                }
            } else {
                // Rows without an icon hide the view.
                viewBinding.cropTypeItemIcon.hide()
            }

        }
    }

    /**
     * Receives the exact model bound to the row that was tapped.
     */
    interface IOnItemClickListener {
        fun onItemClick(item: CropTypeItemUIModel)
    }
}
