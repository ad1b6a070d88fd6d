package co.cyranex.cyranex.views.recyclerView

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Single-item adapter: one binding shows one UIModel, and the item count is always 1.
 */
abstract class LayoutAdapter<T : ViewBinding, UIModel> :
    ViewBindingRecyclerViewAdapter<LayoutAdapter<T, UIModel>.LayoutViewHolder>() {

    inner class LayoutViewHolder(viewBinding: T) : ViewBindingHolder<T>(viewBinding) {

        override fun bind(position: Int) {
            when (position) {
                // Position 0 is the only item. The model comes from the last setUIModel call (null before the first).
                0 -> bindUIModel(viewBinding, model)
            }
        }
    }

    private var model: UIModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutViewHolder(createViewBinding(parent))

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) = holder.bind(position)

    override fun getItemCount() = 1

    /**
     * Updates the adapter if the new model differs from the current model
     */
    fun setUIModel(model: UIModel) {
        // Equal models skip rebinding, so a data class model compares by value.
        if (model == this.model) return
        this.model = model
        // Rebinds only the single item instead of notifying that the whole data set changed.
        notifyItemChanged(0)
    }

    protected abstract fun createViewBinding(parent: ViewGroup): T
    protected abstract fun bindUIModel(viewBinding: T, model: UIModel?)
}
