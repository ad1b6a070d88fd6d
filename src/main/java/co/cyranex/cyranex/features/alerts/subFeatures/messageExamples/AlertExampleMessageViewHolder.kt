/*
 * RecyclerView holder base that keeps a view binding, uses its root as the item view, and binds
 * one example message.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.messageExamples

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class AlertExampleMessageViewHolder<VB : ViewBinding>(
    protected val viewBinding: VB
) : RecyclerView.ViewHolder(viewBinding.root) {

    abstract fun bind(alertExampleMessage: AlertExampleMessage)
}
