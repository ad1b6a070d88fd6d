/*
 * Supplies a RecyclerView with one fixed row that shows the given title and reports every tap on
 * it to the supplied listener.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.databinding.ItemCreateCustomAlertBinding

class CreateCustomAlertStaticAdapter(private val actionTitle: String,
													  private val createCustomAlertOnClickListener: ICreateCustomAlertOnClickListener
) : RecyclerView.Adapter<CreateCustomAlertStaticAdapter.CreateCustomAlertActionViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateCustomAlertActionViewHolder {
		val viewBinding = ItemCreateCustomAlertBinding.inflate(LayoutInflater.from(parent.context),
																							parent,
																							false)
		return CreateCustomAlertActionViewHolder(viewBinding)
	}


	override fun onBindViewHolder(holder: CreateCustomAlertActionViewHolder, position: Int) {
		holder.bind()
	}


	/**
	 * Always one row, so onBindViewHolder only ever gets position 0, which bind does not need.
	 */
	override fun getItemCount() = 1


	inner class CreateCustomAlertActionViewHolder(private val viewBinding: ItemCreateCustomAlertBinding) : RecyclerView.ViewHolder(viewBinding.root) {

		fun bind() {
			// Set again on each bind; the callback carries no row data, so every tap raises the
			// same event.
			viewBinding.root.setOnClickListener {
				createCustomAlertOnClickListener.onCreateCustonAlertClick()
			}
			viewBinding.createCustomAlertItemName.text = actionTitle
		}
	}


	interface ICreateCustomAlertOnClickListener {
		fun onCreateCustonAlertClick()
	}
}
