/*
 * Shows a single fixed row that forwards taps to the listener given to the constructor. Each bind
 * only sets a click listener, since the row shows no data of its own.
 */
package co.cyranex.cyranex.features.addActivities.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemSuggestActivityActionBinding

class SuggestActivityActionStaticAdapter(
    private val suggestActivityActionListener: ISuggestActivityActionListener
) : RecyclerView.Adapter<SuggestActivityActionStaticAdapter.SuggestActivityActionViewHolder>() {

    inner class SuggestActivityActionViewHolder(private val viewBinding: ItemSuggestActivityActionBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Re-setting the listener on each bind is harmless because it always calls the same
         * adapter-level listener.
         */
        fun bind() {
            viewBinding.root.setOnClickListener {
                suggestActivityActionListener.onSuggestActivityActionClick()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SuggestActivityActionViewHolder {
        val itemBinding = ItemSuggestActivityActionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SuggestActivityActionViewHolder(itemBinding)
    }

    /**
     * The count is hard-coded to one, so this adapter always produces exactly one row, at position
     * zero.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: SuggestActivityActionViewHolder, position: Int) {
        holder.bind()
    }

    interface ISuggestActivityActionListener {
        fun onSuggestActivityActionClick()
    }
}
