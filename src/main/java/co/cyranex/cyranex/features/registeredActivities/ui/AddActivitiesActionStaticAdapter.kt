/*
 * Shows one row whose button forwards each click to the listener given to the adapter's
 * constructor. onCreateViewHolder inflates the row, onBindViewHolder wires its click, and the
 * inner holder reaches the listener through the enclosing adapter instance.
 */
package co.cyranex.cyranex.features.registeredActivities.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemAddActivitiesActionBinding

/*
  An adapter holding a single static view holder, meant to be combined with other adapters
  of a recycler view using ConcatAdapter.
 */
class AddActivitiesActionStaticAdapter(private val addActivitiesActionListener: IAddActivitiesActionListener) :
    RecyclerView.Adapter<AddActivitiesActionStaticAdapter.AddActivitiesActionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddActivitiesActionViewHolder {
        val viewBinding = ItemAddActivitiesActionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AddActivitiesActionViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: AddActivitiesActionViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * The count is fixed, so exactly one row appears wherever this adapter sits in the combined
     * list.
     */
    override fun getItemCount() = 1

    /**
     * Declared inner so that bind can read the enclosing adapter's addActivitiesActionListener.
     */
    inner class AddActivitiesActionViewHolder(private val viewBinding: ItemAddActivitiesActionBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * setOnClickListener replaces any earlier listener, so rebinding the same holder does not
         * stack click handlers.
         */
        fun bind() {
            viewBinding.addActivitiesActionItemButton.setOnClickListener {
                addActivitiesActionListener.onAddActivitiesActionClick()
            }
        }
    }

    interface IAddActivitiesActionListener {
        fun onAddActivitiesActionClick()
    }
}
