/*
 * Shows a push example message by putting its styled markup text into the item's text view. Only
 * the message text is set here.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.messageExamples

import co.cyranex.cyranex.databinding.ItemPushAlertExampleMessageBinding

class PushAlertExampleMessageViewHolder(
    viewBinding: ItemPushAlertExampleMessageBinding
) : AlertExampleMessageViewHolder<ItemPushAlertExampleMessageBinding>(viewBinding) {

    override fun bind(alertExampleMessage: AlertExampleMessage) {
        viewBinding.pushAlertExampleMessageItemText.setText(alertExampleMessage.text.displayableStyledText)
    }
}
