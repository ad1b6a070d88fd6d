/*
 * Shows personalized onboarding options in a RecyclerView and picks a grid cell or a linear row
 * from the layout manager of the RecyclerView it is attached to. Lists come in through
 * setListItems and are diffed by an AsyncListDiffer. Each holder binds the item at its position
 * from the differ's current list. Linear rows also drive a check-mark animation from the item's
 * check state, and they write the settled state back into the item. Taps on any row go to the
 * constructor's listener with the option id, the selection and the check state.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemPersonalizedOnboardingGridListBinding
import co.cyranex.cyranex.databinding.ItemPersonalizedOnboardingLinearListBinding
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.setHideableText
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.onGlobalLayoutOnce
import co.cyranex.core.extensions.show

/**
 * If the adapter is not yet attached, or the layout manager is not a grid, new holders use the
 * linear row layout.
 */
class PersonalizedOnboardingListAdapter(
        private val listener: IPersonalizedOnboardingListItemListener
) : RecyclerView.Adapter<PersonalizedOnboardingListAdapter.PersonalizedOnboardingListItemViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView and read only when choosing which holder type to create.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Created on first use; it diffs each submitted list against the current one and sends the
     * resulting change notifications to this adapter.
     */
    private val asyncListDiffer by lazy {
        AsyncListDiffer(this, PersonalizedOnboardingListItemUtilItemCallback())
    }

    override fun onBindViewHolder(holder: PersonalizedOnboardingListItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalizedOnboardingListItemViewHolder {
        // A GridLayoutManager gives a grid cell. Anything else gives a linear row, including a
        // LinearLayoutManager or a null recyclerView before attachment.
        val isGridList = recyclerView?.layoutManager is GridLayoutManager
        return if (isGridList)
            PersonalizedOnboardingGridListItemViewHolder(
                    ItemPersonalizedOnboardingGridListBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                    )
            )
        else
            PersonalizedOnboardingLinearListItemViewHolder(
                    ItemPersonalizedOnboardingLinearListBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                    )
            )
    }

    /**
     * Reads the differ's list, which changes only after a submitted list has been diffed and
     * applied, so the count matches the notifications already sent.
     */
    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * AsyncListDiffer ignores a resubmitted instance of the list it already holds, so changes must
     * arrive as a new list.
     */
    fun setListItems(listItems: List<PersonalizedOnboardingListItem>) {
        asyncListDiffer.submitList(listItems)
    }

    /**
     * Inner, so holders can read the adapter's differ and call its listener.
     */
    abstract inner class PersonalizedOnboardingListItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(position: Int) {
            // The item is looked up from the differ at bind time instead of being stored, so the
            // holder reflects the list the differ currently exposes.
            val item = asyncListDiffer.currentList[position] ?: return
            bindItem(item)
        }

        abstract fun bindItem(listItem: PersonalizedOnboardingListItem)

        /**
         * A null icon clears the drawable so that a recycled view does not keep the previous
         * item's image.
         */
        protected fun bindImage(icon: WebMedia?, imageView: ImageView) {
            if (icon == null)
                imageView.setImageDrawable(null)
            else
                WebMediaLoader.load(icon, imageView, view.context, view)
        }
    }

    inner class PersonalizedOnboardingLinearListItemViewHolder(
            private val viewBinding: ItemPersonalizedOnboardingLinearListBinding
    ) : PersonalizedOnboardingListItemViewHolder(viewBinding.root) {

        override fun bindItem(listItem: PersonalizedOnboardingListItem) {
            animateCheckStateChangeIfNeeded(listItem)

            viewBinding.run {
                listItem.run {
                    personalizedOnboardingLinearListItemTitle.text = option.title
                    personalizedOnboardingLinearListItemSubtitle.setHideableText(option.subtitle)
                    root.isSelected = isSelected
                    personalizedOnboardingLinearListItemIcon.isEnabled = isSelected

                    bindImage(option.icon, personalizedOnboardingLinearListItemIcon)
                    // checkState is read from the item when the tap happens. So after an Added
                    // item has been bound, the listener receives Checked, not Added.
                    root.setOnClickListener { listener.onItemClicked(option.id, isSelected, checkState) }
                }
            }
        }

        /**
         * Maps the item's check state to the check view's visibility and animation progress. The
         * transient states Added and Removed are turned here into their settled forms Checked and
         * Unchecked, so only the first bind after a change animates.
         */
        private fun animateCheckStateChangeIfNeeded(listItem: PersonalizedOnboardingListItem) {
            viewBinding.personalizedOnboardingLinearListItemCheck.run {
                onGlobalLayoutOnce {
                    // Reset the animation state
                    cancelAnimation()
                    // Cancelling the animation and zeroing progress first keeps a recycled view
                    // from carrying over an animation or a full check from a previous item.
                    progress = 0f

                    listItem.run {
                        when (checkState) {
                            OnboardingListCheckState.Added -> {
                                // For example, an item submitted as Added plays the animation from
                                // 0 once. A later rebind of the same item sees Checked and jumps
                                // straight to progress 1 without replaying.
                                checkState = OnboardingListCheckState.Checked
                                progress = 0f
                                show()
                                playAnimation()
                            }
                            OnboardingListCheckState.Removed -> {
                                checkState = OnboardingListCheckState.Unchecked
                                // Removal has no reverse animation; the check is only hidden.
                                invisible()
                            }
                            OnboardingListCheckState.Checked -> {
                                show()
                                progress = 1f
                            }
                            OnboardingListCheckState.Unchecked,
                            OnboardingListCheckState.Hidden -> invisible()
                        }
                    }

                }
            }
        }
    }

    /**
     * Grid cells show only the title and icon, with no subtitle and no check handling. Added and
     * Removed states are therefore never settled here and reach the listener unchanged.
     */
    inner class PersonalizedOnboardingGridListItemViewHolder(
            private val viewBinding: ItemPersonalizedOnboardingGridListBinding
    ) : PersonalizedOnboardingListItemViewHolder(viewBinding.root) {

        override fun bindItem(listItem: PersonalizedOnboardingListItem) {
            viewBinding.run {
                listItem.run {
                    personalizedOnboardingGridListItemTitle.text = option.title
                    root.isSelected = isSelected
                    personalizedOnboardingGridListItemIcon.isEnabled = isSelected

                    bindImage(option.icon, personalizedOnboardingGridListItemIcon)
                    root.setOnClickListener { listener.onItemClicked(option.id, isSelected, checkState) }
                }
            }
        }
    }

    /**
     * wasSelectedBeforeClick receives the item's isSelected at tap time. The adapter never changes
     * selection itself, so new selection states must come back through setListItems.
     */
    interface IPersonalizedOnboardingListItemListener {
        fun onItemClicked(optionId: String, wasSelectedBeforeClick: Boolean, currentCheckState: OnboardingListCheckState)
    }
}
