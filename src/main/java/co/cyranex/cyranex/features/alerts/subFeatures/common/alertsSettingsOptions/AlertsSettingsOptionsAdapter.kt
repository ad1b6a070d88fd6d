/*
 * Shows a fixed list of context-menu items in a RecyclerView, one row per item, each built from
 * the styleable context menu item layout. The holder binds the title, the optional icon and the
 * optional tint from the item at its position. It sends row clicks back into that item's own
 * onItemClick callback, so the adapter holds no state beyond the list it was given.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.common.alertsSettingsOptions

import android.view.LayoutInflater
import android.view.ViewGroup
import co.cyranex.cyranex.databinding.ItemStyleableContextMenuBinding
import co.cyranex.cyranex.utils.getColor
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.cyranex.views.styleableContextMenu.CheckableStyleableContextMenuItem
import co.cyranex.cyranex.views.styleableContextMenu.StyleableContextMenuItem
import co.cyranex.core.extensions.showOrHideByCondition

internal class AlertsSettingsOptionsAdapter(
    private val items: List<StyleableContextMenuItem<Any>>,
) :
    ViewBindingRecyclerViewAdapter<AlertsSettingsOptionsAdapter.AlertsSettingsOptionsViewBindingHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlertsSettingsOptionsViewBindingHolder {
        return AlertsSettingsOptionsViewBindingHolder(
            ItemStyleableContextMenuBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    inner class AlertsSettingsOptionsViewBindingHolder(viewBinding: ItemStyleableContextMenuBinding) :
        ViewBindingHolder<ItemStyleableContextMenuBinding>(viewBinding) {
        override fun bind(position: Int) {
            val item = items[position]
            with(viewBinding) {
                // The title comes from the item itself, so a checkable item can show a different
                // text for each state.
                styleableContextMenuItemTitle.text = item.resolveTitle(context)

                // Setup icon
                with(styleableContextMenuItemImage) {
                    item.iconRes?.let { setImageResource(it) }
                    // With no icon resource the image view is hidden rather than left showing an
                    // earlier image.
                    showOrHideByCondition(item.iconRes != null)
                }


                // Setup color
                item.colorResId?.let { colorResId ->
                    getColor(colorResId).let { color ->
                        styleableContextMenuItemTitle.setTextColor(color)
                        styleableContextMenuItemImage.setColorFilter(color)
                    }
                }

                // Setup click
                root.setOnClickListener {
                    // Checkable items flip their stored state first and then pass the new value,
                    // so an item at false is set to true and called with true. Every other item is
                    // called with Unit.
                    when (item) {
                        // TODO: Fix type casting/generics in order to get rid of this unessecary workaround
                        is CheckableStyleableContextMenuItem<*> -> {
                            (item as CheckableStyleableContextMenuItem<Boolean>).let {
                                it.isChecked = !(it.isChecked)
                                item.onItemClick(it.isChecked)
                            }
                        }
                        else -> {
                            item.onItemClick(Unit)
                        }
                    }
                }
            }
        }
    }
}
