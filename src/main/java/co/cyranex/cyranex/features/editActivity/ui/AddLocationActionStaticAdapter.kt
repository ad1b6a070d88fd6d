/*
 * Supplies one static row holding an add-location button and forwards its clicks to the listener
 * given at construction. The item count is fixed at one, so the adapter always shows exactly that
 * button. Each bind only attaches the click handler.
 */
package co.cyranex.cyranex.features.editActivity.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemAddLocationActionBinding

class AddLocationActionStaticAdapter(
    private val addLocationActionListener: IAddLocationActionListener

) : RecyclerView.Adapter<AddLocationActionStaticAdapter.AddLocationActionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddLocationActionViewHolder {
        val binding = ItemAddLocationActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddLocationActionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddLocationActionViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount() = 1

    inner class AddLocationActionViewHolder(private val viewBinding: ItemAddLocationActionBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * The click handler is set on each bind, so a recycled holder keeps calling the same
         * adapter-wide listener.
         */
        fun bind() {
            viewBinding.addLocationActionItemButton.setOnClickListener {
                addLocationActionListener.onAddLocationActionClick()
            }
        }
    }

    /**
     * The caller implements this to react to a tap on the add-location button.
     */
    interface IAddLocationActionListener {
        fun onAddLocationActionClick()
    }
}
