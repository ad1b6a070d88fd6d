/*
 * Shows a row of activity cards, each filled from one ActivityUIModel. The models live in an
 * AsyncListDiffer. setActivityUIModels submits a new list, the differ compares it with
 * ActivityUIModelDiffUtilItemCallback, and both getItemCount and bind read the differ's
 * currentList, so they work from the same list. Each view holder sets the texts, colors,
 * visibility and icon of its card. It then wires the card and its add button to the delegator
 * given through setDelegator, and to Tracked analytics events.
 */
package co.cyranex.cyranex.views.activityListView

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import co.cyranex.cyranex.databinding.ItemActivityStateBinding
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.extensions.toColorStateList

internal class ActivityListAdapter : ViewBindingRecyclerViewAdapter<ActivityListAdapter.ActivityViewHolder>() {

    /**
     * Receives card taps, and both calls pass the activityId of the model bound to the tapped
     * card.
     */
    interface IActivityListAdapterDelegator {
        fun onActivityClick(activityId: String)

        fun onAddActivityClick(activityId: String)
    }

    /**
     * Passing this adapter lets the differ send its insert, move and change notifications here
     * once a diff is applied.
     */
    private val asyncListDiffer = AsyncListDiffer<ActivityUIModel>(this, ActivityUIModelDiffUtilItemCallback())
    /**
     * Stays null until setDelegator is called; taps before that only send the analytics event.
     */
    private var activityListAdapterDelegator: IActivityListAdapterDelegator? = null

    /**
     * Returns before the diff is done, and the rows change only when the differ applies its result
     * to currentList.
     */
    fun setActivityUIModels(activityUIModels: List<ActivityUIModel>) = asyncListDiffer.submitList(activityUIModels)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ItemActivityStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityViewHolder(binding)
    }

    override fun getItemCount() = asyncListDiffer.currentList.size

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) = holder.bind(position)

    fun setDelegator(activityListAdapterDelegator: IActivityListAdapterDelegator) {
        this.activityListAdapterDelegator = activityListAdapterDelegator
    }

    /**
     * Inner, so bind can read the outer asyncListDiffer and activityListAdapterDelegator directly.
     */
    internal inner class ActivityViewHolder(viewBinding: ItemActivityStateBinding) :
        ViewBindingHolder<ItemActivityStateBinding>(viewBinding) {

        override fun bind(position: Int) {
            // Looks the model up by adapter position in the differ's current list, the same list
            // that getItemCount sizes.
            val activityUIModel = asyncListDiffer.currentList[position]
            // One ColorStateList serves both the icon tint and the background tint of the
            // suggested container.
            val activityIconColor = activityUIModel.activityIconColor.toColorStateList()
            with(viewBinding) {
                activityStateItemActivityName.text = activityUIModel.activityName
                activityStateItemStateName.text = activityUIModel.stateName
                activityStateItemStateName.setTextColor(activityUIModel.activityIconColor)
                activityStateItemActivityIcon.imageTintList = activityIconColor
                activityStateItemTopSection.background = ColorDrawable(activityUIModel.activityIconBackgroundColor)
                activityStateItemStateTime.text = activityUIModel.stateTime
                with(activityStateItemSuggestedContainer) {
                    backgroundTintList = activityIconColor
                    showOrHideByCondition(activityUIModel.isSuggestedActivity)
                }
                activityStateItemAddActivityButton.showOrHideByCondition(activityUIModel.isSuggestedActivity)
                bindNextMostSignificantTime(activityUIModel)
                bindImage(activityUIModel.activityIconUrl)
                // Listeners are set again on every bind, so each one captures the model now shown
                // in this recycled holder and not the model bound to it earlier.
                root.setOnClickListener {
                    activityListAdapterDelegator?.onActivityClick(activityId = activityUIModel.activityId)
                    with(Tracked) {
                        Tracked.ActivitiesCard.Events.ItemClicked()
                            .activityName(activityUIModel.activityName)
                            .activityState(activityUIModel.stateName)
                            .track()
                    }
                }
                activityStateItemAddActivityButton.setOnClickListener {
                    activityListAdapterDelegator?.onAddActivityClick(activityId = activityUIModel.activityId)
                    with(Tracked) {
                        Tracked.ActivitiesCard.Events.AddToActivitiesClicked()
                            .activityName(activityUIModel.activityName)
                            .track()
                    }
                }
            }
        }

        /**
         * A suggested activity hides all three next-time views. Otherwise a non-null label value
         * shows the title and value views, and a null value shows only the no-next-time view, with
         * the label title as its text.
         */
        private fun bindNextMostSignificantTime(activityUIModel: ActivityUIModel) {
            val isSuggestedActivity = activityUIModel.isSuggestedActivity
            val nextMostSignificantDateLabel = activityUIModel.nextMostSignificantDateLabel
            val hasNextMostSignificantDate = nextMostSignificantDateLabel.value != null
            with(viewBinding) {
                activityStateItemNextTimeTitle.showOrInvisibleByCondition(!isSuggestedActivity && hasNextMostSignificantDate)
                activityStateItemNextTimeValue.showOrInvisibleByCondition(!isSuggestedActivity && hasNextMostSignificantDate)
                activityStateItemNoNextTime.showOrHideByCondition(!isSuggestedActivity && !hasNextMostSignificantDate)
            }
            if (hasNextMostSignificantDate) {
                with(viewBinding) {
                    activityStateItemNextTimeTitle.text = nextMostSignificantDateLabel.title
                    activityStateItemNextTimeValue.text = nextMostSignificantDateLabel.value
                }
            } else {
                // Also runs for suggested activities, even though the view was just hidden for
                // them.
                viewBinding.activityStateItemNoNextTime.text = nextMostSignificantDateLabel.title
            }
        }

        private fun bindImage(activityIconUrl: String?) {
            // Clearing the Glide request first stops a load started for the holder's previous item
            // from landing in this recycled view.
            if (activityIconUrl == null) {
                GlideSafely.with(viewBinding.root)?.clear(viewBinding.activityStateItemActivityIcon)
                viewBinding.activityStateItemActivityIcon.setImageDrawable(null)
            } else {
                // GlideSafely.with may return null; then no load starts and the icon keeps
                // whatever drawable it had.
                val requestBuilder = GlideSafely
                    .with(viewBinding.root)
                    ?.load(activityIconUrl.toGlideUrl(context))
                requestBuilder?.into(viewBinding.activityStateItemActivityIcon)
            }
        }
    }
}
