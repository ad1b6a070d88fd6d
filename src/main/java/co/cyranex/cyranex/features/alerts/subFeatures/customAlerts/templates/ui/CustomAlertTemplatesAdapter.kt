/*
 * Shows a list of custom alert templates, each row with a title, a tagline and an icon loaded from
 * the web, and passes the tapped template to the listener. setCustomAlertTemplates hands the list
 * to an AsyncListDiffer, which works out the changes and notifies this adapter of them. Item count
 * and binding both read the differ's currentList, so they agree with the rows that have been
 * dispatched.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.databinding.ItemCustomAlertTemplateBinding
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.domain.CustomAlertTemplate
import co.cyranex.cyranex.utils.WebMediaLoader

class CustomAlertTemplatesAdapter(private val onCustomAlertTemplateClickListener: IOnCustomAlertTemplateClickListener
) : RecyclerView.Adapter<CustomAlertTemplatesAdapter.CustomAlertTemplateViewHolder>() {

	/**
	 * Passing this adapter lets the differ send change notifications to it directly; item
	 * comparison comes from CustomAlertTemplateDiffUtilItemCallback.
	 */
	private val asyncListDiffer = AsyncListDiffer(this,
																 CustomAlertTemplateDiffUtilItemCallback())


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAlertTemplateViewHolder {
		val viewBinding = ItemCustomAlertTemplateBinding.inflate(LayoutInflater.from(parent.context),
																					parent,
																					false)
		return CustomAlertTemplateViewHolder(viewBinding)
	}


	override fun onBindViewHolder(holder: CustomAlertTemplateViewHolder, position: Int) {
		holder.bind(position)
	}


	override fun getItemCount() = asyncListDiffer.currentList.size


	/**
	 * Replaces the whole list; handing the differ the same list instance again is ignored, so a
	 * changed list has to be a new object.
	 */
	fun setCustomAlertTemplates(customAlertTemplates: List<CustomAlertTemplate>) {
		asyncListDiffer.submitList(customAlertTemplates)
	}


	inner class CustomAlertTemplateViewHolder(private val viewBinding: ItemCustomAlertTemplateBinding) : RecyclerView.ViewHolder(viewBinding.root) {

		fun bind(position: Int) {
			// Read at bind time rather than kept in the holder; the click lambda below captures
			// this template, so a recycled holder gets a listener for its new row.
			val customAlertTemplate = asyncListDiffer.currentList[position]

			viewBinding.customAlertTemplateItemTitle.text = customAlertTemplate.title
			viewBinding.customAlertTemplateItemTagline.text = customAlertTemplate.tagline

			viewBinding.root.setOnClickListener {
				onCustomAlertTemplateClickListener.onCustomAlertTemplateClick(customAlertTemplate)
			}

			// Clips the icon's drawing to the view's outline, for example the shape of its
			// background.
			viewBinding.customAlertTemplateItemIcon.clipToOutline = true
			WebMediaLoader.load(customAlertTemplate.icon,
									  viewBinding.customAlertTemplateItemIcon,
									  viewBinding.root.context,
									  viewBinding.root)

		}
	}


	interface IOnCustomAlertTemplateClickListener {
		fun onCustomAlertTemplateClick(customAlertTemplate: CustomAlertTemplate)
	}
}
