/*
 * Supplies a RecyclerView with a single row, inflated from the add-location item layout, whose
 * whole root view forwards taps to the listener given at construction. It holds no data, so
 * binding only reattaches the click handler.
 */
package co.cyranex.cyranex.views.toggleableLocationListView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemAddLocationBinding

class AddLocationActionStaticAdapter(private val addLocationActionListener: IAddLocationActionListener) :
    RecyclerView.Adapter<AddLocationActionStaticAdapter.AddLocationActionViewHolder>() {

    interface IAddLocationActionListener {
        fun onAddLocationActionClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddLocationActionViewHolder {
        val viewBinding = ItemAddLocationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return AddLocationActionViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: AddLocationActionViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * The count is fixed at one, so the position passed to onBindViewHolder is always 0.
     */
    override fun getItemCount() = 1

    inner class AddLocationActionViewHolder(private val viewBinding: ItemAddLocationBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {


        fun bind() {
            viewBinding.root.setOnClickListener { addLocationActionListener.onAddLocationActionClick() }
        }

    }
}
