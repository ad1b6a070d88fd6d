/*
 * Shows alert example messages in a RecyclerView, creating a push or alert-center holder for each
 * item. The view type is the enum ordinal derived from each message's subclass, and
 * onCreateViewHolder decodes it back to choose the binding. setExampleMessages replaces the data
 * and triggers a full rebind.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.messageExamples

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.cyranex.cyranex.databinding.ItemAlertCenterAlertExampleMessageBinding
import co.cyranex.cyranex.databinding.ItemPushAlertExampleMessageBinding
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.displayMetrics
import co.cyranex.cyranex.utils.extensions.inflater

class AlertExampleMessagesAdapter : RecyclerView.Adapter<AlertExampleMessageViewHolder<out ViewBinding>>()
{
    /**
     * Backing list, indexed by adapter position; only setExampleMessages writes to it.
     */
    private val examples = mutableListOf<AlertExampleMessage>()

    override fun getItemViewType(position: Int) =
        AlertExampleMessageViewType.fromAlertExampleMessage(getAlertExampleMessageAt(position)).ordinal

    override fun getItemCount() = examples.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int): AlertExampleMessageViewHolder<out ViewBinding>
    {
        // Each item gets 83% of the screen width. For example, 1080 px gives 896.4, truncated to
        // 896 px.
        // Falls back to DEFAULT_ITEM_WIDTH when display metrics are unavailable.
        val adaptedScreenWidth = parent.context.displayMetrics?.run { widthPixels * ITEM_TO_SCREEN_WIDTH_RATIO }
            ?: DEFAULT_ITEM_WIDTH
        val itemWidth = adaptedScreenWidth.toInt()

        return when (AlertExampleMessageViewType.fromInt(viewType))
        {
            AlertExampleMessageViewType.Push ->
            {
                ItemPushAlertExampleMessageBinding.inflate(parent.inflater, parent, false).run {
                    // The width is set on the inflated root's layout params before the holder is
                    // built, so every item uses the same fixed fraction of the screen.
                    root.updateLayoutParams { width = itemWidth }
                    PushAlertExampleMessageViewHolder(this)
                }
            }
            AlertExampleMessageViewType.AlertCenter ->
            {
                ItemAlertCenterAlertExampleMessageBinding.inflate(parent.inflater, parent, false).run {
                    root.updateLayoutParams { width = itemWidth }
                    AlertCenterAlertExampleMessageViewHolder(this)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: AlertExampleMessageViewHolder<out ViewBinding>, position: Int)
    {
        holder.bind(getAlertExampleMessageAt(position))
    }

    fun setExampleMessages(newExamples: List<AlertExampleMessage>)
    {
        examples.clearAndAddAll(newExamples)
        // No per-item change is reported, so the RecyclerView rebinds all visible items.
        notifyDataSetChanged()
    }

    fun getAlertExampleMessageAt(position: Int): AlertExampleMessage
    {
        // Throws IndexOutOfBoundsException for a position outside the list. It is public so
        // callers can look up the message behind a position.
        return examples[position]
    }
}
