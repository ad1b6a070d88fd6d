/*
 * Supplies a list adapter that always shows exactly one static row, the empty-search message, with
 * no data behind it.
 */
package co.cyranex.cyranex.features.search.ui

import android.view.ViewGroup
import co.cyranex.cyranex.databinding.ItemNoSearchResultsBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter

class NoSearchResultsStaticAdapter: ViewBindingRecyclerViewAdapter<NoSearchResultsStaticAdapter.NoResultsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoResultsViewHolder {
        // Passing parent supplies layout params, while attachToRoot stays false because the
        // RecyclerView attaches item views itself.
        val binding = ItemNoSearchResultsBinding.inflate(parent.inflater, parent, false)
        return NoResultsViewHolder(binding)
    }

    override fun getItemCount(): Int = 1

    inner class NoResultsViewHolder(viewBinding: ItemNoSearchResultsBinding): ViewBindingHolder<ItemNoSearchResultsBinding>(viewBinding) {

        /**
         * Left empty because the row's content never changes.
         */
        override fun bind(position: Int) {}
    }
}
