/*
 * Shows tag UI models in a RecyclerView, where each row reflects the model's selection flag in its
 * selected state and text colour and reports taps to the listener. Lists given to setData are
 * diffed by AsyncListDiffer, which then updates the rows. The item count and bind both read the
 * differ's current list, so positions match what it last applied. The adapter never changes a
 * tag's selection itself.
 */
package co.cyranex.cyranex.features.inAppContent.mainFeed.ui.tags

import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemInAppContentTagsBarBinding
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.utils.extensions.inflater

private const val NO_SELECTION = -1
/**
 * listener is a var, and click handlers read it at tap time, so replacing it also affects rows
 * that are already bound.
 */
class InAppContentTagsBarAdapter(var listener: IInAppContentTagsBarListener) : RecyclerView.Adapter<InAppContentTagsBarAdapter.ViewHolder>() {
    
    private val asyncListDiffer = AsyncListDiffer(this, InAppContentTagsDiffUtilItemCallback())
    private var selectedPosition = NO_SELECTION
    
    inner class ViewHolder(private val viewBinding: ItemInAppContentTagsBarBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        
        fun bind(position: Int) {
            val inAppContentTagUIModel = asyncListDiffer.currentList[position]
            viewBinding.root.isSelected = inAppContentTagUIModel.isSelected
            viewBinding.inAppContentTagsBarItemLabel.apply {
                text = inAppContentTagUIModel.name
                setTextColor(getColorByCondition(inAppContentTagUIModel.isSelected, R.color.colorOnPrimaryBackground, R.color.colorTextPrimary))
            }
            // The handler captures the model bound at this position; a later rebind replaces it.
            viewBinding.root.setOnClickListener {
                listener.onItemSelected(inAppContentTagUIModel)
            }
        }
    }
    
    override fun getItemCount() = asyncListDiffer.currentList.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemInAppContentTagsBarBinding.inflate(parent.inflater, parent, false))
    }
    
    /**
     * Diffing runs off the main thread, so rows update after this returns. AsyncListDiffer ignores
     * the same list instance if it is submitted again.
     */
    fun setData(newTags: List<InAppContentTagUIModel>) = asyncListDiffer.submitList(newTags)
    
    interface IInAppContentTagsBarListener {
        fun onItemSelected(inAppContentTagUIModel: InAppContentTagUIModel)
    }
}
