/*
 * Backs a reorderable list of forecast feed components whose items live in an AsyncListDiffer.
 * Each row shows an icon, a title and a preview image, or a mockup view when all three are
 * missing. Touching a row's drag handle passes its holder to the listener so a drag can start.
 * Each move then goes through onPlaceMoved, which rebuilds the list with the item shifted and
 * submits it back to the differ. Non-draggable rows are dimmed and can't be moved or dropped onto,
 * and the wiggle animation stays off until allowItemAnimations is called.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.ui

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemWeatherForecastReorderBinding
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.utils.extensions.getDrawableByKey
import co.cyranex.cyranex.utils.extensions.getMockupView
import co.cyranex.cyranex.utils.extensions.getStringByKey
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.extensions.showOrHideByCondition
import java.util.Collections
import kotlin.random.Random

class WeatherForecastReorderAdapter(
    val listener: IWeatherForecastReorderAdapterListener
) : ViewBindingRecyclerViewAdapter<WeatherForecastReorderAdapter.WeatherForecastReorderViewHolder>() {

    /**
     * Read by setAnimationByState; while false, bound rows neither start nor clear any animation.
     */
    private var isAllowItemAnimations = false
    private val asyncListDiffer = AsyncListDiffer(this, WeatherForecastReorderUIModelDiffUtilItemCallback())
    /**
     * Current snapshot held by the differ; lists passed to update or built in onPlaceMoved appear
     * here only once the differ has applied them.
     */
    val items get() = asyncListDiffer.currentList

    interface IWeatherForecastReorderAdapterListener {
        fun onItemDragStarted(viewHolder: RecyclerView.ViewHolder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WeatherForecastReorderViewHolder = WeatherForecastReorderViewHolder(
        ItemWeatherForecastReorderBinding.inflate(parent.inflater, parent, false)
    )

    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    /**
     * The differ computes the diff off the main thread, so rows and items change after this call
     * returns.
     */
    fun update(items: List<WeatherForecastReorderUIModel>) = asyncListDiffer.submitList(items)

    inner class WeatherForecastReorderViewHolder(
        viewBinding: ItemWeatherForecastReorderBinding
    ) : ViewBindingHolder<ItemWeatherForecastReorderBinding>(viewBinding) {

        private val reorderDragListener: View.OnTouchListener = createReorderDragListener()

        // Loaded lazily, once per holder, on the first bind of a draggable row after animations
        // are allowed; the random start offset of 0 to 199 ms keeps rows from wiggling in step.
        private val wiggleAnimation: Animation by lazy {
            AnimationUtils.loadAnimation(context, R.anim.wiggle).apply {
                startOffset = Random.nextLong(0, 200)
            }
        }

        override fun bind(position: Int) {
            // A position outside the current list leaves the row with whatever it showed before.
            val currentItem = asyncListDiffer.currentList.getOrNull(position) ?: return

            // Non-draggable rows are drawn at 30% opacity and lose their drag handle.
            viewBinding.root.alpha =
                if (currentItem.isDraggable) 1f else 0.3f
            viewBinding.weatherForecastReorderItemReorderDragIndicator.showOrHideByCondition(currentItem.isDraggable)

            val icon = currentItem.orderDisplayIcon?.let { context.getDrawableByKey(it) }
            viewBinding.weatherForecastReorderItemIcon.showOrHideByCondition(icon != null)
            viewBinding.weatherForecastReorderItemIcon.setImageDrawable(icon)

            // The name is looked up as a key; if that lookup yields null, the raw name itself is
            // shown.
            viewBinding.weatherForecastReorderItemTitle.text =
                currentItem.orderDisplayName?.let { context.getStringByKey(it) }
                    ?: currentItem.orderDisplayName

            val preview = currentItem.orderDisplayImage?.let { context.getDrawableByKey(it) }
            viewBinding.weatherForecastReorderItemPreview.showOrHideByCondition(preview != null)
            viewBinding.weatherForecastReorderItemPreview.setImageDrawable(preview)

            showViewMockupIfNeeded(currentItem)
            setAnimationByState(currentItem)
            viewBinding.weatherForecastReorderItemReorderDragIndicator.setOnTouchListener(reorderDragListener)
        }

        private fun showViewMockupIfNeeded(currentItem: WeatherForecastReorderUIModel) {
            val shouldShowViewMockup = currentItem.orderDisplayIcon == null
                    && currentItem.orderDisplayName == null
                    && currentItem.orderDisplayImage == null

            // Holders are recycled, so a mockup left from an earlier bind must be removed before
            // deciding again.
            viewBinding.weatherForecastReorderItemMockupViewContainer.removeAllViews()
            viewBinding.weatherForecastReorderItemMockupViewContainer.showOrHideByCondition(shouldShowViewMockup)
            // The card goes transparent behind a mockup and keeps the normal card colour
            // otherwise.
            viewBinding.root.setCardBackgroundColor(
                getColorByCondition(
                    shouldShowViewMockup,
                    R.color.transparent,
                    R.color.colorCardBackground
                )
            )

            if (shouldShowViewMockup) {
                val mockupView =
                    currentItem.forecastFeedComponent.getMockupView(context)
                // When getMockupView returns null, the container stays visible but empty.
                if (mockupView != null) viewBinding.weatherForecastReorderItemMockupViewContainer.addView(
                    mockupView
                )
            }
        }

        private fun setAnimationByState(currentItem: WeatherForecastReorderUIModel) {
            if (!isAllowItemAnimations) return

            if (currentItem.isDraggable) {
                viewBinding.root.startAnimation(wiggleAnimation)
            } else {
                viewBinding.root.clearAnimation()
            }
        }

        private fun createReorderDragListener(): View.OnTouchListener {
            // Only ACTION_DOWN notifies the listener, once per gesture; returning false leaves the
            // event unconsumed.
            return View.OnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    listener.onItemDragStarted(this)
                }
                return@OnTouchListener false
            }
        }
    }

    /**
     * Called with the dragged holder and the holder under it; returns true only when a reordered
     * list was submitted.
     */
    fun onPlaceMoved(
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // Either holder may have no adapter position, for example while layout is pending; the
        // move is then refused.
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) return false

        if (canNotMoveOrDropOver(fromPosition, toPosition)) {
            return false
        }

        val newItems = asyncListDiffer.currentList.toMutableList()

        // Adjacent swaps shift the item one step at a time, so the rows in between slide by one.
        // Moving index 1 to 3 in [A,B,C,D] swaps 1↔2, then 2↔3, giving [A,C,D,B].
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(newItems, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(newItems, i, i - 1)
            }
        }

        asyncListDiffer.submitList(newItems)
        return true
    }

    private fun canNotMoveOrDropOver(fromPosition: Int, toPosition: Int): Boolean {
        val fromItem = asyncListDiffer.currentList[fromPosition]
        val toItem = asyncListDiffer.currentList[toPosition]
        // A move is allowed only when both the dragged row and the target row are draggable.
        return !(fromItem.isDraggable && toItem.isDraggable)
    }

    fun allowItemAnimations() {
        if (isAllowItemAnimations) return;
        isAllowItemAnimations = true
        // Rebinds every row so setAnimationByState runs with the flag set; later calls return
        // early without rebinding.
        notifyDataSetChanged()
    }
}
