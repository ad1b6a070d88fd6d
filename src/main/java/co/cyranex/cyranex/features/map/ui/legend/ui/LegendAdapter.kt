/*
 * Shows a list of LegendItem entries in a RecyclerView, where each row fades in and hosts the
 * item's own value view. The adapter reads from the mutable list it was given, and updateData
 * replaces that list's contents and redraws every row. On each bind, the view holder starts a 600
 * ms alpha animation and sets the title. It then moves the item's valueView out of any earlier
 * parent into the row's card container.
 */
package co.cyranex.cyranex.features.map.ui.legend.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.hypmap.legendView.LegendItem

/**
 * Length of each row's fade-in, used as the ObjectAnimator duration.
 */
private const val ANIMATION_DURATION_MILLISECONDS = 600L

class LegendAdapter(private val items: MutableList<LegendItem>) :
    RecyclerView.Adapter<LegendAdapter.LegendItemViewHolder>() {


    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LegendItemViewHolder, position: Int) =
        holder.setLayerItem(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_legend, parent, false)
        return LegendItemViewHolder(view)
    }

    class LegendItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun setLayerItem(
            legendItem: LegendItem,
        ) {
            animateAlpha()
            itemView.findViewById<TextView>(R.id.legendItemViewHolder_title)
                .setText(legendItem.title)

            // A view can only have one parent, so detach it before adding it here
            val legendItemV = legendItem.valueView
            val parent = legendItemV.parent as? ViewGroup
            parent?.removeView(legendItemV)

            val container = itemView.findViewById<CardView>(R.id.legendItemViewHolder_container)
            // Clears any view a recycled row held before, so the card holds only this item's view.
            container.removeAllViews()
            container.addView(legendItemV)

        }

        private fun animateAlpha() {
            // Hides the row first. The listener below calls show() once the animation starts,
            // while alpha runs from 0 to 1.
            itemView.invisible()

            val propertyAlpha = View.ALPHA.name

            val alphaAnimation = ObjectAnimator()
            alphaAnimation.target = itemView
            alphaAnimation.propertyName = propertyAlpha
            alphaAnimation.setFloatValues(0F, 1F)
            alphaAnimation.duration = ANIMATION_DURATION_MILLISECONDS

            alphaAnimation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    itemView.show()
                }

                override fun onAnimationEnd(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })

            alphaAnimation.start()
        }
    }

    fun updateData(legendItems: List<LegendItem>) {
        // Changes the constructor's list in place. notifyDataSetChanged then rebinds every row,
        // which replays each fade-in.
        items.clear()
        items.addAll(legendItems)
        notifyDataSetChanged()
    }
}
