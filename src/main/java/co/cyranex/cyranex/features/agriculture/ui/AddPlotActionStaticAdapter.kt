/*
 * Feeds a RecyclerView exactly one row: a single add-plot button whose clicks go to the listener
 * given to the constructor. The adapter keeps no data; bind only attaches that stored listener to
 * the button.
 */
package co.cyranex.cyranex.features.agriculture.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.databinding.ItemAddPlotActionBinding
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter

class AddPlotActionStaticAdapter(
    private val addPlotActionListener: View.OnClickListener,
) : ViewBindingRecyclerViewAdapter<AddPlotActionStaticAdapter.AddPlotActionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPlotActionViewHolder {
        return AddPlotActionViewHolder(
            ItemAddPlotActionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = 1

    inner class AddPlotActionViewHolder(
        viewBinding: ItemAddPlotActionBinding
    ) : ViewBindingHolder<ItemAddPlotActionBinding>(viewBinding) {
        override fun bind(position: Int) {
            viewBinding.addPlotActionItemButton.setOnClickListener(addPlotActionListener)
        }
    }
}
