package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.ui

import androidx.recyclerview.widget.DiffUtil
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.domain.CustomAlertTemplate

/**
 * A template is known by the weather parameter it alerts on; its row shows its title, tagline and
 * icon.
 */
class CustomAlertTemplateDiffUtilItemCallback : DiffUtil.ItemCallback<CustomAlertTemplate>() {

    override fun areItemsTheSame(oldItem: CustomAlertTemplate, newItem: CustomAlertTemplate) =
        oldItem.param == newItem.param

    override fun areContentsTheSame(oldItem: CustomAlertTemplate, newItem: CustomAlertTemplate) =
        oldItem.title == newItem.title && oldItem.tagline == newItem.tagline && oldItem.icon == newItem.icon
}
