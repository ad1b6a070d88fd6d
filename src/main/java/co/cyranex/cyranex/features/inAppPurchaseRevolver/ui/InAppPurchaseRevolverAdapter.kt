/*
 * Supplies RecyclerView pages from a fixed list of item models, each page playing a Lottie
 * animation above a title and a description. onCreateViewHolder inflates a page binding, and
 * onBindViewHolder passes the position to the inner ViewHolder, which reads the adapter's items
 * list directly.
 */
package co.cyranex.cyranex.features.inAppPurchaseRevolver.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ViewInAppPurchaseRevolverPageBinding
import co.cyranex.cyranex.utils.extensions.inflater

///////////////////////////////////////////////////////////////////////////
// Adapter
///////////////////////////////////////////////////////////////////////////

class InAppPurchaseRevolverAdapter(
    val items: List<InAppPurchaseRevolverItemUIModel>,
) : RecyclerView.Adapter<InAppPurchaseRevolverAdapter.ViewHolder>() {
    // region Data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false lets RecyclerView attach the inflated view itself.
        val viewBinding = ViewInAppPurchaseRevolverPageBinding.inflate(parent.inflater, parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = items.size

    // endregion Data

    // region View Holder

    inner class ViewHolder(val viewBinding: ViewInAppPurchaseRevolverPageBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            val item = items[position]

            // Bind the data to the child views
            viewBinding.apply {
                inAppPurchaseSheetPageLottie.apply {
                    setAnimation(item.lottieId)
                    // A recycled holder may keep the previous page's animation state, so progress
                    // is reset to zero before playing from the start.
                    progress = 0f
                    playAnimation()
                }

                inAppPurchaseSheetPageTitle.text = item.title
                inAppPurchaseSheetPageDescription.text = item.description
            }
        }
    }

    // endregion View Holder
}
