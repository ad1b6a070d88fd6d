/*
 * Shows a list of labels in a RecyclerView, each with a name and an icon loaded through Glide. The
 * current list lives in an AsyncListDiffer that setActivityLabelsBarItems feeds, and getItemCount
 * and bind both read its currentList. A tap reports a selection or deselection to the listener,
 * based on the item's state before the tap. It then flips the item's isSelected flag in place and
 * redraws that row.
 */
package co.cyranex.cyranex.features.addActivities.ui.labelItems

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemActivityLabelsBarBinding
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.utils.glide.toGlideUrl
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ActivityLabelsBarAdapter(private val activityLabelBarListener: IActivityLabelBarListener,
                               private val glideRequestManager: RequestManager?) : RecyclerView.Adapter<ActivityLabelsBarAdapter.ActivityLabelsBarItemViewHolder>() {
    /**
     * New lists go through the diff callback, which works out the changed rows off the main thread
     * before currentList is replaced.
     */
    private val asyncListDiffer = AsyncListDiffer(this, ActivityLabelsBarItemUIModelDiffUtilItemCallback())

    fun setActivityLabelsBarItems(activityLabelsBarItems: List<ActivityLabelsBarItemUIModel>) = asyncListDiffer.submitList(activityLabelsBarItems)

    inner class ActivityLabelsBarItemViewHolder(
        val viewBinding: ItemActivityLabelsBarBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(position: Int) {
            val item = asyncListDiffer.currentList[position]
            viewBinding.root.run {
                isSelected = item.isSelected
                setOnClickListener {
                    // The position is read when the tap happens rather than taken from bind,
                    // because rows can move after binding. NO_POSITION means the holder is no
                    // longer bound, so the tap is ignored.
                    val currentPosition = adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val currentItem = asyncListDiffer.currentList[currentPosition]
                    // The listener gets the item before its flag is flipped: tapping a selected
                    // item reports a deselection.
                    when {
                        currentItem.isSelected -> activityLabelBarListener.onItemDeselected(currentItem)
                        else -> activityLabelBarListener.onItemSelected(currentItem)
                    }
                    invertSelectionAndUpdateList(currentPosition)
                }
            }

            viewBinding.activityLabelsBarItemLabel.run {
                text = item.name
                setTextColor(getColorByCondition(item.isSelected, R.color.colorTextAccent, R.color.colorTextPrimary))
            }

            bindImage(item)
        }

        // This changes the model object held in currentList directly rather than submitting a new
        // list. notifyItemChanged then rebinds the row with the flipped flag, which updates the
        // label colour and the selected state.
        private fun invertSelectionAndUpdateList(position: Int) {
            asyncListDiffer.currentList[position].run {
                isSelected = !isSelected
                notifyItemChanged(position)
            }
        }

        private fun bindImage(currentItem: ActivityLabelsBarItemUIModel) {
            // With a null RequestManager no icon is loaded. Both listener callbacks return false,
            // so Glide still places the drawable or handles the failure itself.
            glideRequestManager?.load(currentItem.iconUrl.toGlideUrl(viewBinding.root.context))
                    ?.listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
                    })
                    ?.into(viewBinding.activityLabelsBarItemImage)
        }
    }

    interface IActivityLabelBarListener {
        fun onItemSelected(activityLabelsBarItemUIModel: ActivityLabelsBarItemUIModel)
        fun onItemDeselected(activityLabelsBarItemUIModel: ActivityLabelsBarItemUIModel)
    }

    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityLabelsBarItemViewHolder {
        val viewBinding = ItemActivityLabelsBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityLabelsBarItemViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ActivityLabelsBarItemViewHolder, position: Int) {
        holder.bind(position)
    }
}
