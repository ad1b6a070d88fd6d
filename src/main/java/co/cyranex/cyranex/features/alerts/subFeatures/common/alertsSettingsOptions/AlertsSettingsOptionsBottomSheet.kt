/*
 * A bottom sheet that lists alert options (a push on/off toggle, hiding the alert from the alert
 * center, and editing the alert) and forwards each choice to an optional listener while closing
 * itself. The option items and the adapter are built in property initializers, so they exist
 * before any view does. onViewCreated then attaches that adapter to the sheet's list. The push
 * item is one shared instance that setIsPushEnabled updates and the adapter reads when it binds
 * the row.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.common.alertsSettingsOptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetListBinding
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.views.styleableContextMenu.CheckableStyleableContextMenuItem
import co.cyranex.cyranex.views.styleableContextMenu.SimpleStyleableContextMenuItem
import co.cyranex.cyranex.views.styleableContextMenu.StyleableContextMenuItem
import co.cyranex.core.extensions.hide

internal class AlertsSettingsOptionsBottomSheet : CyranexBottomSheetFragment() {
    interface IAlertsSettingsOptionsBottomSheetListener {
        fun onPushShowClick(shouldShow: Boolean)
        fun onHideInAlertCenterClicked()
        fun onEditAlertClicked()
        fun onReportIssueClicked()
    }

    override val tagName = "AlertsSettingsOptionsBottomSheet"

    /**
     * Set only through create. The click lambdas read it at click time, so a null listener just
     * skips the callback while the sheet still dismisses.
     */
    private var sheetListener: IAlertsSettingsOptionsBottomSheetListener? = null
    private lateinit var viewBinding: SheetListBinding
    /**
     * Must stay above optionsAdapter, because initializers run top to bottom and createOptions
     * reads this property.
     */
    private val enablePushContextMenuItem = createEnablePushContextMenuItem()
    private var optionsAdapter = AlertsSettingsOptionsAdapter(createOptions())

    companion object {
        fun create(sheetListener: IAlertsSettingsOptionsBottomSheetListener? = null): AlertsSettingsOptionsBottomSheet {
            return AlertsSettingsOptionsBottomSheet().apply {
                this.sheetListener = sheetListener
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = SheetListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        setupList()
    }

    /**
     * Changes the state of the same item instance the adapter holds, so the toggle title shown on
     * the next bind follows this value.
     */
    fun setIsPushEnabled(isEnabled: Boolean) {
        enablePushContextMenuItem.isChecked = isEnabled
    }


    private fun setupTitle() {
        with(viewBinding.sheetListTitle) {
            hide() // TODO: If sheet title is needed implement it
        }
    }

    private fun setupList() {
        with(viewBinding.sheetListList) {
            setHasFixedSize(true)
            adapter = optionsAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * The checked and unchecked titles differ. onItemClick receives the toggled state, with
     * null treated as false, and the listener runs before dismiss.
     */
    private fun createEnablePushContextMenuItem() =
        CheckableStyleableContextMenuItem.create<Boolean?>(
            isChecked = false,
            textResId = R.string.alertcenter_turnonpushnotification,
            checkedTextResId = R.string.alertcenter_turnoffpushnotification,
            onItemClick = {
                sheetListener?.onPushShowClick(it ?: false)
                dismiss()
                true
            },
            icon = R.drawable.alerts_icon,
            colorResId = R.color.colorTextAccent
        )

    /**
     * For example, if one of the three items failed the type filter, the filtered size of 2 would
     * not equal 3 and the sheet would show an empty list.
     */
    private fun createOptions(): List<StyleableContextMenuItem<Any>> {
        // Unlike the push item, these two items dismiss the sheet before they notify the listener.
        val options = mutableListOf(
            enablePushContextMenuItem,
            SimpleStyleableContextMenuItem.create<Any>(
                textResId = R.string.alertcenter_dontshowinalertscenter,
                onItemClick = {
                    dismiss()
                    sheetListener?.onHideInAlertCenterClicked()
                    true
                },
                icon = R.drawable.ic_visibility_eye_off
            ),
            SimpleStyleableContextMenuItem.create<Any>(
                textResId = R.string.alerts_editalert,
                onItemClick = {
                    dismiss()
                    sheetListener?.onEditAlertClicked()
                    true
                },
                icon = R.drawable.ic_edit
            )
        )
        // Use the options only if every item fits the adapter's item type
        return options.filterIsInstance<StyleableContextMenuItem<Any>>()
            .takeIf { it.size == options.size }
            ?: emptyList()
    }
}
