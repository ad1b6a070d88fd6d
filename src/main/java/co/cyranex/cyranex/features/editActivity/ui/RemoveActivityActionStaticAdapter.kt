/*
 * Shows one fixed row holding a remove button and passes its clicks to the listener given at
 * construction. It is meant to sit beside other adapters in a list screen.
 */
package co.cyranex.cyranex.features.editActivity.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemRemoveActivityActionBinding

class RemoveActivityActionStaticAdapter(
    private val removeActivityActionListener: IRemoveActivityActionListener
) : RecyclerView.Adapter<RemoveActivityActionStaticAdapter.RemoveActivityActionViewHolder>() {
    interface IRemoveActivityActionListener {
        fun onRemoveActivityActionClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoveActivityActionViewHolder {
        val viewBinding =
            ItemRemoveActivityActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RemoveActivityActionViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RemoveActivityActionViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * Always exactly one row. The adapter holds no data, so there is nothing to count.
     */
    override fun getItemCount() = 1

    inner class RemoveActivityActionViewHolder(
        private val viewBinding: ItemRemoveActivityActionBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind() {
            // The click listener is set again on every bind. A recycled holder therefore always
            // forwards clicks to this adapter's listener.
            viewBinding.removeActivityActionItemButton.setOnClickListener { removeActivityActionListener.onRemoveActivityActionClick() }
        }
    }
}
