/*
 * Shows a list of overlay types in which the tiles layers act as a single-choice group, and the
 * other layers only show the checked state they were given. setOverlayTypes, run from init, builds
 * one LayerItemUIModel per available type, sorts tiles layers to the front and checks exactly one
 * tiles item. A click on a tiles item goes to selectOverlayType, which moves the check, rebinds
 * both rows and tells selectedOverlayTypesListener the old and new types. Each ViewHolder bind
 * replays fade and scale animations for the checked state. It also draws a divider where the tiles
 * group ends.
 */
package co.cyranex.cyranex.features.map.ui.legend.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.extensions.getAltTitle
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.getThumbnail
import co.cyranex.core.common.OverlayType
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show

/**
 * Shared by every fade and scale animator, so the selection frame and the marker move in step.
 */
private const val ANIMATION_DURATION_MILLISECONDS = 250L

/**
 * The value indexOfFirst returns when nothing matches, so setOverlayTypes can detect a selected
 * tiles type that is not in the list.
 */
private const val NO_INDEX = -1

private val View.layerTypeItem_name: TextView get() = findViewById(R.id.layerTypeItem_name)
private val View.layerTypeItem_image: ImageView get() = findViewById(R.id.layerTypeItem_image)
private val View.layerTypeItem_selectedFrame: View get() = findViewById(R.id.layerTypeItem_selectedFrame)
private val View.layerTypeItem_selected: View get() = findViewById(R.id.layerTypeItem_selected)
private val View.layerTypeItem_divider: View get() = findViewById(R.id.layerTypeItem_divider)

/**
 * The constructor throws through setOverlayTypes unless both lists contain at least one tiles
 * layer.
 */
class OverlayTypeAdapter(available: List<OverlayType>, selected: List<OverlayType>) : RecyclerView.Adapter<OverlayTypeAdapter.ViewHolder>()
{
    // Called only when the checked tiles layer changes to a different item, never for non-tiles
    // items.
    interface ISelectedOverlayTypesListener
    {
        fun onCheckedStaticLayersChanged(staticLayerChange: StaticLayerChange)
    }

    class StaticLayerChange(val from: OverlayType, val to: OverlayType)

    // Its order defines adapter positions; after setOverlayTypes, all tiles layers come before all
    // other layers.
    private val layerItems: MutableList<LayerItemUIModel> = mutableListOf()

    // When this is null, selection still updates the rows, but nobody is notified.
    var selectedOverlayTypesListener: ISelectedOverlayTypesListener? = null

    init
    {
        setOverlayTypes(available, selected)
    }

    // Matches by OverlayType equality and returns the first hit, or NO_INDEX (-1) when absent.
    private fun indexOfOverlayType(overlayType: OverlayType): Int
    {
        return layerItems.indexOfFirst { it.overlayType == overlayType }
    }

    // Always assigned before any read, because init calls setOverlayTypes, and its require ensures
    // the list holds a tiles item.
    private lateinit var lastSelectedLayerItem: LayerItemUIModel

    // Moves the single tiles check to the tapped item, updates both rows and reports the change.
    private fun selectOverlayType(layerItemUIModel: LayerItemUIModel)
    {
        // Taps on non-tiles items are ignored, so their isChecked stays as setOverlayTypes built
        // it.
        if (!layerItemUIModel.overlayType.isTilesLayer)
        {
            return
        }

        // The field is updated before the equality test, so tapping the already checked item just
        // returns, with no rebind and no listener call.
        val lastSelectedLayerItem = lastSelectedLayerItem
        this.lastSelectedLayerItem = layerItemUIModel

        if (lastSelectedLayerItem == layerItemUIModel)
        {
            return
        }

        // The range check skips NO_INDEX; notifyItemChanged makes the old row rebind, which runs
        // its fade-out.
        indexOfOverlayType(lastSelectedLayerItem.overlayType).run {
            if (this in 0 until itemCount)
            {
                layerItems[this].isChecked = false
                notifyItemChanged(this)
            }
        }

        // Rows are found by type rather than by a captured position, so a bound holder still
        // reaches the right row.
        indexOfOverlayType(layerItemUIModel.overlayType).run {
            if (this in 0 until itemCount)
            {
                layerItems[this].isChecked = true
                notifyItemChanged(this)
            }
        }

        // The listener runs after both rows are updated, so getSelectedPosition already returns
        // the new row.
        selectedOverlayTypesListener?.onCheckedStaticLayersChanged(
            StaticLayerChange(
                from = lastSelectedLayerItem.overlayType,
                to = layerItemUIModel.overlayType
            )
        )
    }

    private fun setOverlayTypes(available: List<OverlayType>, selected: List<OverlayType>)
    {
        // Throws IllegalArgumentException if either list lacks a tiles layer; this also means
        // available is never empty.
        require(available.any { it.isTilesLayer } && selected.any { it.isTilesLayer })
        // Only non-tiles selections set isChecked here; the tiles check is applied once below, so
        // exactly one tiles item starts checked.
        val selectedNonTiles = selected.filter { !it.isTilesLayer }
        layerItems.clear()
        layerItems.addAll(available.map { LayerItemUIModel(it, selectedNonTiles.contains(it)) })

        // compareValues orders false before true, and the key is negated, so tiles layers sort
        // first. sortWith is stable, so order within each group is kept. Example: [A non-tiles, B
        // tiles, C non-tiles, D tiles] becomes [B, D, A, C].
        if (layerItems.size > 1)
        {
            layerItems.sortWith(
                Comparator { o1, o2 ->
                    compareValues(
                        !o1.overlayType.isTilesLayer,
                        !o2.overlayType.isTilesLayer
                    )
                }
            )
        }

        if (layerItems.isNotEmpty())
        {
            // Only the first tiles type in selected counts. If it is not in available, index 0 is
            // used, which after sorting is always a tiles item. Example: selected tiles type X
            // missing from [B, D, A, C] checks B.
            val selectedTilesOverlayType = selected.first { it.isTilesLayer }
            val index =
                indexOfOverlayType(selectedTilesOverlayType).takeIf { it != NO_INDEX } ?: 0
            layerItems[index].let {
                lastSelectedLayerItem = it
                it.isChecked = true
            }
        }

        // The whole list was replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = layerItems.size

    // Position of the checked tiles item, found by type, for callers such as scrolling to the
    // selection.
    fun getSelectedPosition(): Int
    {
        return indexOfOverlayType(lastSelectedLayerItem.overlayType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layer_type, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        holder.bindViewHolder(position)
    }

    // Inner class, so holders can read layerItems and call selectOverlayType.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * Runs on every bind. A checked row fades in from alpha 0 each time, even if it was
         * already shown. An unchecked row fades from 1 to 0.
         */
        private fun setChecked(isChecked: Boolean)
        {
            if (isChecked)
            {
                fadeInSelectedFrame()
                fadeInScaleUpSelected()
                itemView.layerTypeItem_name.setTextColor(getColor(R.color.colorTextAccent))
            }
            else
            {
                fadeOutSelectedFrame()
                fadeOutScaleDownSelected()
                itemView.layerTypeItem_name.setTextColor(getColor(R.color.colorTextPrimary))
            }
        }

        /**
         * The frame is shown in onAnimationStart, so the alpha change is visible from the first
         * frame. It stays shown after the animation ends.
         */
        private fun fadeInSelectedFrame()
        {
            ObjectAnimator().apply {
                target = itemView.layerTypeItem_selectedFrame
                propertyName = View.ALPHA.name
                setFloatValues(0F, 1F)
                duration = ANIMATION_DURATION_MILLISECONDS
                addListener(object : Animator.AnimatorListener
                {
                    override fun onAnimationRepeat(animator: Animator?)
                    {
                    }

                    override fun onAnimationEnd(animator: Animator?)
                    {
                    }

                    override fun onAnimationCancel(animator: Animator?)
                    {
                    }

                    override fun onAnimationStart(animator: Animator?)
                    {
                        itemView.layerTypeItem_selectedFrame.show()
                    }
                })
                start()
            }
        }

        /**
         * invisible() runs only in onAnimationEnd, after alpha reaches 0; a cancelled animation
         * leaves that call out.
         */
        private fun fadeOutSelectedFrame()
        {
            ObjectAnimator().apply {
                target = itemView.layerTypeItem_selectedFrame
                propertyName = View.ALPHA.name
                setFloatValues(1F, 0F)
                duration = ANIMATION_DURATION_MILLISECONDS
                addListener(object : Animator.AnimatorListener
                {
                    override fun onAnimationRepeat(animator: Animator?)
                    {
                    }

                    override fun onAnimationEnd(animator: Animator?)
                    {
                        itemView.layerTypeItem_selectedFrame.invisible()
                    }

                    override fun onAnimationCancel(animator: Animator?)
                    {
                    }

                    override fun onAnimationStart(animator: Animator?)
                    {
                    }
                })
                start()
            }
        }

        /**
         * The three animators share one AnimatorSet, and play().with() starts them together. Only
         * the scale animators use AccelerateDecelerateInterpolator; alpha keeps the default.
         */
        private fun fadeInScaleUpSelected()
        {

            val alphaAnimator: ObjectAnimator = ObjectAnimator()
                .apply {
                    target = itemView.layerTypeItem_selected
                    propertyName = View.ALPHA.name
                    setFloatValues(0F, 1F)
                    duration = ANIMATION_DURATION_MILLISECONDS
                }
            val scaleXAnimator: ObjectAnimator = ObjectAnimator()
                .apply {
                    target = itemView.layerTypeItem_selected
                    propertyName = View.SCALE_X.name
                    setFloatValues(0F, 1F)
                    duration = ANIMATION_DURATION_MILLISECONDS
                    interpolator = AccelerateDecelerateInterpolator()
                }
            val scaleYAnimator: ObjectAnimator = ObjectAnimator()
                .apply {

                    target = itemView.layerTypeItem_selected
                    propertyName = View.SCALE_Y.name
                    setFloatValues(0F, 1F)
                    duration = ANIMATION_DURATION_MILLISECONDS
                    interpolator = AccelerateDecelerateInterpolator()
                }

            AnimatorSet()
                .apply {
                    // The listener is on the set rather than on each animator, so show() runs once
                    // for the group.
                    play(alphaAnimator).with(scaleXAnimator)
                        .with(scaleYAnimator)

                    addListener(object : Animator.AnimatorListener
                    {
                        override fun onAnimationRepeat(animator: Animator?)
                        {
                        }

                        override fun onAnimationEnd(animator: Animator?)
                        {
                        }

                        override fun onAnimationCancel(animator: Animator?)
                        {
                        }

                        override fun onAnimationStart(animator: Animator?)
                        {
                            itemView.layerTypeItem_selected.show()
                        }
                    })

                    start()
                }
        }

        /**
         * Mirror of fadeInScaleUpSelected: it shrinks and fades the marker to 0 and calls
         * invisible() when the whole set ends.
         */
        private fun fadeOutScaleDownSelected()
        {
            val alphaAnimator: ObjectAnimator = ObjectAnimator()
                .apply {
                    target = itemView.layerTypeItem_selected
                    propertyName = View.ALPHA.name
                    setFloatValues(1F, 0F)
                    duration = ANIMATION_DURATION_MILLISECONDS
                }
            val scaleXAnimator: ObjectAnimator = ObjectAnimator()
                .apply {
                    target = itemView.layerTypeItem_selected
                    propertyName = View.SCALE_X.name
                    setFloatValues(1F, 0F)
                    duration = ANIMATION_DURATION_MILLISECONDS
                    interpolator = AccelerateDecelerateInterpolator()
                }

            val scaleYAnimator: ObjectAnimator = ObjectAnimator()
                .apply {
                    target = itemView.layerTypeItem_selected
                    propertyName = View.SCALE_Y.name
                    setFloatValues(1F, 0F)
                    duration = ANIMATION_DURATION_MILLISECONDS
                    interpolator = AccelerateDecelerateInterpolator()
                }

            AnimatorSet()
                .apply {
                    play(alphaAnimator).with(scaleXAnimator)
                        .with(scaleYAnimator)

                    addListener(object : Animator.AnimatorListener
                    {
                        override fun onAnimationRepeat(animator: Animator?)
                        {
                        }

                        override fun onAnimationEnd(animator: Animator?)
                        {
                            itemView.layerTypeItem_selected.invisible()
                        }

                        override fun onAnimationCancel(animator: Animator?)
                        {
                        }

                        override fun onAnimationStart(animator: Animator?)
                        {
                        }
                    })

                    start()
                }
        }

        /**
         * Shows the divider only at the boundary where a non-tiles item follows a tiles item. In
         * [B, D, A, C], only A at position 2 gets it.
         */
        private fun setLeftDivider(position: Int)
        {
            val hasPreviousItem = position > 0
            val currentItemIsTilesLayer =
                layerItems[position].overlayType.isTilesLayer
            // The short-circuit on hasPreviousItem keeps position 0 from reading index -1.
            val previousItemIsTilesLayer = hasPreviousItem && layerItems[position - 1].overlayType.isTilesLayer
            if (hasPreviousItem && previousItemIsTilesLayer && !currentItemIsTilesLayer)
            {
                itemView.layerTypeItem_divider.show()
            }
            else
            {
                itemView.layerTypeItem_divider.hide()
            }
        }

        /**
         * Binds check state, divider, thumbnail, name and click handling for the row at position.
         */
        fun bindViewHolder(position: Int)
        {
            layerItems[position].let { layerItemUIModel ->
                setChecked(layerItemUIModel.isChecked)
                setLeftDivider(position)
                // getThumbnail may return null; the transparent color resource is then used as the
                // image.
                itemView.layerTypeItem_image.setImageResource(
                    layerItemUIModel.overlayType.getThumbnail() ?: R.color.transparent
                )
                // An alternative title resource wins when present; otherwise the type's standard
                // title resource is used.
                itemView.layerTypeItem_name.text =
                    layerItemUIModel.overlayType.getAltTitle()
                        ?.let { getString(it) }
                        ?: getString(layerItemUIModel.overlayType.getTitleResource())
                // The listener captures the model, not the position; selectOverlayType looks
                // positions up again by type.
                itemView.setOnClickListener { selectOverlayType(layerItemUIModel) }
            }
        }
    }
}
