/*
 * Shows a popup menu of styleable items next to an anchor view and passes caller-supplied data to
 * the clicked item's callback. Builder collects the items in insertion order and hands them to the
 * private constructor. The constructor inflates one row per item and then creates the PopupWindow.
 * show stores the data, refreshes titles and places the popup above or below the anchor, aligned
 * to the anchor's right or left edge depending on layout direction. contextData is shared between
 * show and the row click listeners.
 */
package co.cyranex.cyranex.views.styleableContextMenu

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import co.cyranex.cyranex.databinding.ItemStyleableContextMenuBinding
import co.cyranex.cyranex.databinding.LayoutContextMenuBinding
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.extensions.displayMetrics
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.getLocationInWindow
import co.cyranex.cyranex.utils.getColor
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.error
import co.cyranex.hypui.dpToPx

private const val TAG = "StyleableContextMenu"

/**
 * Gap in pixels between the anchor view and the popup, whether it is shown above or below.
 */
internal val VERTICAL_MARGIN_FROM_ANCHOR_VIEW_PX = 5.dpToPx()

internal val ELEVATION_PX = 5.dpToPx

/**
 * Use the Builder class to add items to the menu before creating it.
 *
 *
 * To use the context menu - call the [show] method with the relevant data you defined in your items.
 */
class StyleableContextMenu<T> private constructor(
    private val context: Context,
    itemsSet: Set<StyleableContextMenuItem<T>>
) {
    /**
     * Set by show and read by the row click listeners. It stays null until the first show.
     */
    private var contextData: T? = null
    private lateinit var popupWindow: PopupWindow
    private val popupViewBinding: LayoutContextMenuBinding =
        LayoutContextMenuBinding.inflate(context.inflater)
    private val items: List<StyleableContextMenuItem<T>> = itemsSet.toList()
    private var itemViewBindings: List<ItemStyleableContextMenuBinding> = listOf()

    /**
     * Rows are inflated first so the popup content is complete when preparePopupWindow measures it
     * for positioning.
     */
    init {
        addItems()
        preparePopupWindow()
    }

    private fun addItems() {
        if (items.isEmpty()) {
            LoggerFactory.get.debug("StyleableContextMenu", "items list is empty, did you forget to fill it?")
            return
        }
        // Each row is attached straight into the items container, and bindings are kept in the
        // same order as items so updateTitlesStates can pair them by index.
        itemViewBindings = items.map { item ->
            ItemStyleableContextMenuBinding
                .inflate(context.inflater, popupViewBinding.contextMenuItemsContainer, true)
                .apply {
                    styleableContextMenuItemTitle.text = item.resolveTitle(context)
                    item.iconRes?.let(styleableContextMenuItemImage::setImageResource)
                    styleableContextMenuItemImage.showOrHideByCondition(item.iconRes != null)
                    item.colorResId?.let {
                        getColor(it).also {
                            styleableContextMenuItemTitle.setTextColor(it)
                            styleableContextMenuItemImage.setColorFilter(it)
                        }
                    }
                    root.setOnClickListener {
                        // With no context data yet, the callback is skipped and the popup closes.
                        // Otherwise it closes only when the item's callback returns true, so a
                        // callback can keep the menu open by returning false.
                        if (contextData == null || item.onItemClick(contextData!!)) {
                            popupWindow.run {
                                if (isShowing) dismiss()
                            }
                        }
                    }
                }
        }
    }

    fun show(
        contextData: T,
        anchorView: View
    ) {
        if (!::popupWindow.isInitialized) {
            LoggerFactory.get.error(
                "StyleableContextMenu",
                "Error while trying to show context menu - popupWindow not initialized."
            )
            return
        }

        // A second show while the popup is visible returns without replacing the stored data or
        // moving the popup.
        if (popupWindow.isShowing) return
        this.contextData = contextData

        // Titles are resolved again before each show so that changes made to items since the last
        // show, such as a toggled checked state, appear in the rows.
        updateTitlesStates()

        val (x, y) = calculateShowPositionAndAnimation(anchorView)
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }

    private fun preparePopupWindow() {
        // The content is measured once here. Its measured width and height are what
        // calculateShowPositionAndAnimation uses to place the popup.
        popupViewBinding.root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.popupWindow = PopupWindow(
            popupViewBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true /* focusable */
        ).apply {
            elevation = ELEVATION_PX
        }
    }

    private fun updateTitlesStates() {
        itemViewBindings.forEachIndexed { index, binding ->
            binding.styleableContextMenuItemTitle.text = items[index].resolveTitle(context)
        }
    }

    /**
     * In left-to-right layouts the popup's right edge lines up with the anchor's right edge. For
     * example, anchor x 100, width 200 and popup width 150 give x = 150. In right-to-left layouts
     * the left edges line up at the anchor x.
     */
    private fun calculateShowPositionAndAnimation(
        anchorView: View
    ): Point {

        val (anchorViewPosX, anchorViewPosY) = anchorView.getLocationInWindow()
        // Without display metrics the height is treated as unbounded, so the popup always opens
        // below the anchor.
        val screenHeight = context.displayMetrics?.heightPixels ?: Integer.MAX_VALUE
        // This compares the anchor's top, not its bottom, plus the popup height. For example, with
        // screen height 2000, anchor y 1800 and popup height 300, 2100 >= 2000, so the popup opens
        // above at 1800 - 300 - margin.
        val showAboveAnchor = anchorViewPosY + popupViewBinding.root.measuredHeight >= screenHeight
        popupWindow.run {
            animationStyle = android.R.style.Animation_Dialog
        }

        return Point(
            anchorViewPosX +
                    if (LocaleUtils.isCurrentLocaleRtl()) 0
                    else (anchorView.width -
                            popupViewBinding.root.measuredWidth),
            anchorViewPosY +
                    if (showAboveAnchor) {
                        -popupViewBinding.root.measuredHeight -
                                VERTICAL_MARGIN_FROM_ANCHOR_VIEW_PX
                    } else {
                        anchorView.height +
                                VERTICAL_MARGIN_FROM_ANCHOR_VIEW_PX
                    }
        )
    }

    /**
     * Items are added in call order, and create passes them to the menu, which inflates rows in
     * that order.
     */
    class Builder<T>(private val context: Context) {

        /**
         * Using a LinkedHashSet to make sure the order is maintained and no duplicates will be added.
         */
        private val items = LinkedHashSet<StyleableContextMenuItem<T>>()

        fun add(vararg elements: StyleableContextMenuItem<T>): Builder<T> {
            // The set's add ignores an element equal to one already present, judged by the items'
            // equals and hashCode.
            elements.forEach { items.add(it) }
            return this
        }

        fun create(): StyleableContextMenu<T> {
            return StyleableContextMenu(context, items)
        }
    }
}
