/*
 * Adapter that shows overlay types as checkable grid cells in enum ordinal order, where one tiles
 * layer is the current selection and non-tiles items keep the checked state they were given. The
 * constructor fills layerItems through setOverlayTypes; a click on a cell calls selectOverlayType,
 * which moves the check between tiles items, notifies both rows and reports the old and new type
 * to selectedOverlayTypesListener. Each bind reruns a fade animation on the cell's selected frame
 * to match isChecked.
 */
package co.cyranex.cyranex.features.map.ui.layers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemLayerTypeBinding
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.getAltTitle
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.getThumbnail
import co.cyranex.core.common.OverlayType

class OverlayTypeAdapter(
    available: List<OverlayType>,
    selected: List<OverlayType>
) : RecyclerView.Adapter<OverlayTypeAdapter.ViewHolder>() {

    /**
     * One model per available type, sorted by ordinal; isChecked decides the highlight on each
     * bind.
     */
    private val layerItems = mutableListOf<LayerItemUIModel>()
    /**
     * Always set in setOverlayTypes, since the require checks mean layerItems is never empty
     * there.
     */
    private lateinit var lastSelectedLayerItem: LayerItemUIModel

    /**
     * When null, selection changes still update the grid but are not reported.
     */
    var selectedOverlayTypesListener: ISelectedOverlayTypesListener? = null

    init {
        setOverlayTypes(available, selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemLayerTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return layerItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindViewHolder(position)
    }

    /**
     * Position in the sorted list of the current selection, used by the sheet to scroll to it.
     */
    fun getSelectedPosition() = indexOfOverlayType(lastSelectedLayerItem.overlayType)

    private fun setOverlayTypes(availableOverlayTypes: List<OverlayType>, selectedOverlayTypes: List<OverlayType>) {
        // Both lists must hold at least one tiles layer, or require throws before any item is
        // built.
        require(availableOverlayTypes.firstOrNull { it.isTilesLayer } != null)
        require(selectedOverlayTypes.firstOrNull { it.isTilesLayer } != null)
        // Only non-tiles types take a checked state from the input; tiles items start unchecked
        // except the one chosen below.
        val staticSelectedOverlays = selectedOverlayTypes.filter { !it.isTilesLayer }

        layerItems.clearAndAddAll(availableOverlayTypes.
            map { LayerItemUIModel(it, staticSelectedOverlays.contains(it)) })
        // Example: available [X (tiles, ordinal 2), Y (static, ordinal 0)] becomes [Y, X], so X
        // sits at position 1.
        layerItems.sortBy { it.overlayType.ordinal }

        if (layerItems.isNotEmpty()) {
            // Only the first tiles layer in the selected list counts; any later ones are ignored.
            val selectedLayer = selectedOverlayTypes.first { it.isTilesLayer }
            var selectedIndex = indexOfOverlayType(selectedLayer)
            // A selected tiles layer that is not among the available ones falls back to position
            // 0, whatever type sits there.
            if (selectedIndex == -1) {
                selectedIndex = 0
            }
            lastSelectedLayerItem = layerItems[selectedIndex]
            lastSelectedLayerItem.isChecked = true
        }
        notifyDataSetChanged()
    }

    private fun selectOverlayType(layerItemUIModel: LayerItemUIModel) {
        // Clicks on non-tiles cells are ignored, so their checked state never changes after setup.
        if(!layerItemUIModel.overlayType.isTilesLayer) {
            return
        }

        val previouslySelectedLayerItem = lastSelectedLayerItem
        // Updated before the comparison, so tapping the current selection again returns without
        // notifying rows or the listener.
        lastSelectedLayerItem = layerItemUIModel

        if(previouslySelectedLayerItem == layerItemUIModel){
            return
        }

        // Rows are found again by type; the range check skips a type that is not in the list.
        val previouslySelectedIndex = indexOfOverlayType(previouslySelectedLayerItem.overlayType)
        if(previouslySelectedIndex in 0 until itemCount){
            layerItems[previouslySelectedIndex].isChecked = false
            notifyItemChanged(previouslySelectedIndex)
        }

        val selectedIndex = indexOfOverlayType(layerItemUIModel.overlayType)
        if(selectedIndex in 0 until itemCount){
            layerItems[selectedIndex].isChecked = true
            notifyItemChanged(selectedIndex)
        }

        // Reports the tiles-layer switch as from and to types after both rows are updated.
        selectedOverlayTypesListener?.onCheckedStaticLayersChanged(StaticLayerChange(
            previouslySelectedLayerItem.overlayType,
            layerItemUIModel.overlayType))
    }

    private fun indexOfOverlayType(overlayType: OverlayType) =
        layerItems.indexOfFirst { it.overlayType == overlayType }

    /**
     * Inner so it can read layerItems and call selectOverlayType for its cell.
     */
    inner class ViewHolder(private val viewBinding: ItemLayerTypeBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bindViewHolder(position: Int) {
            val layerItem = layerItems[position]
            // Runs on every bind, so a rebound checked cell fades in again from 0 and an unchecked
            // one fades out from 1.
            setChecked(layerItem.isChecked)

            // A type with no thumbnail shows a transparent color resource instead.
            viewBinding.layerTypeItemImage.setImageResource(layerItem.overlayType.getThumbnail() ?: R.color.transparent)
            // The alternate title is used when present, otherwise the type's own title resource.
            viewBinding.layerTypeItemName.text = layerItem.overlayType.getAltTitle()?.let { getString(it) }
                ?: getString(layerItem.overlayType.getTitleResource())
            // The click listener is replaced on each bind, so it always refers to the model now at
            // this position.
            itemView.setOnClickListener {selectOverlayType(layerItem)}
        }
        
        private fun setChecked(isSelected: Boolean) {
            if(isSelected) {
                fadeInSelectedFrame()
                viewBinding.layerTypeItemName.setTextColor(getColor(R.color.colorTextAccent))
            }
            else {
                fadeOutSelectedFrame()
                viewBinding.layerTypeItemName.setTextColor(getColor(R.color.colorTextPrimary))
            }
        }

        private fun fadeInSelectedFrame() {
            val fadeInSelected = ObjectAnimator()
            fadeInSelected.target = viewBinding.layerTypeItemSelectedFrame
            fadeInSelected.propertyName = View.ALPHA.name
            fadeInSelected.setFloatValues(0f, 1f)
            fadeInSelected.duration = 250
            fadeInSelected.addListener(object : AnimatorListenerAdapter() {
                // Made visible at the start so the fade from 0 to 1 can be seen.
                override fun onAnimationStart(animation: Animator) {
                    viewBinding.layerTypeItemSelectedFrame.visibility = View.VISIBLE
                }
            })
            fadeInSelected.start()
        }

        private fun fadeOutSelectedFrame() {
            val fadeOutSelected = ObjectAnimator()
            fadeOutSelected.target = viewBinding.layerTypeItemSelectedFrame
            fadeOutSelected.propertyName = View.ALPHA.name
            fadeOutSelected.setFloatValues(1f, 0f)
            fadeOutSelected.duration = 250
            fadeOutSelected.addListener(object : AnimatorListenerAdapter() {
                // Hidden only after the fade to 0 ends, so the fade-out stays visible for its 250
                // ms.
                override fun onAnimationEnd(animation: Animator) {
                    viewBinding.layerTypeItemSelectedFrame.visibility = View.INVISIBLE
                }
            })
            fadeOutSelected.start()
        }
    }

    /**
     * Carries the previous and new tiles layer of one selection change.
     */
    class StaticLayerChange(val from: OverlayType, val to: OverlayType)

    interface ISelectedOverlayTypesListener{
        fun onCheckedStaticLayersChanged(staticLayerChange: StaticLayerChange)
    }

}
