/*
 * Bottom sheet that shows overlay types in a three-column grid and lets the user switch the map
 * layer, built only through create(), which stores the two lists and the listener in plain fields
 * before the fragment is shown. onViewCreated builds an OverlayTypeAdapter from those fields,
 * gives it a forwarding listener, and scrolls to the checked cell once the grid is laid out. The
 * close button dismisses the sheet.
 */
package co.cyranex.cyranex.features.map.ui.layers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.SheetFragmentLegendBinding
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.core.common.OverlayType

class LayerSelectionBottomSheet : CyranexBottomSheetFragment() {
    private lateinit var viewBinding: SheetFragmentLegendBinding
    /**
     * Set only by create() and kept in plain fields, not in the saved state, so a rebuilt sheet
     * starts with empty lists.
     */
    private var availableOverlayTypes: List<OverlayType> = emptyList()
    private var selectedOverlayTypes: List<OverlayType> = emptyList()
    private var selectedOverlayTypesListener: OverlayTypeAdapter.ISelectedOverlayTypesListener? = null

    /**
     * Created once per fragment and handed to the adapter; it reads selectedOverlayTypesListener
     * at each call, so a null listener just drops the change.
     */
    private val selectedOverlayTypesMediatorListener = createSelectedOverlayTypesMediatorListener()

    override val tagName = "LayerSelectionBottomSheet"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without the listener that only its opener holds: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SheetFragmentLegendBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOverlaysList()
        setDoneButton()
    }

    // Forwards changes to the listener that is currently set on this sheet
    private fun createSelectedOverlayTypesMediatorListener() =
        object : OverlayTypeAdapter.ISelectedOverlayTypesListener{
            override fun onCheckedStaticLayersChanged(staticLayerChange: OverlayTypeAdapter.StaticLayerChange) {
                selectedOverlayTypesListener?.onCheckedStaticLayersChanged(staticLayerChange)
            }
        }

    private fun initOverlaysList() {
        // The adapter's require checks throw IllegalArgumentException here if either list lacks a
        // tiles layer, so create() must have been given both.
        val adapter = OverlayTypeAdapter(availableOverlayTypes, selectedOverlayTypes)
        adapter.selectedOverlayTypesListener = selectedOverlayTypesMediatorListener

        // doOnLayout runs once the grid has its size, so the scroll to the checked cell's index
        // takes effect instead of running on an empty view.
        viewBinding.legendSheetLayersList.apply {
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            this.adapter = adapter
        }.doOnLayout { ctv ->
            (ctv as RecyclerView).scrollToPosition(adapter.getSelectedPosition())
        }
    }

    private fun setDoneButton() =
        viewBinding.legendSheetCloseButton.setOnClickListener { dismiss() }

    companion object {
        fun create(
            availableOverlayTypes: List<OverlayType>,
            selectedStaticLayers: List<OverlayType>,
            selectedOverlayTypesListener: OverlayTypeAdapter.ISelectedOverlayTypesListener
        ): LayerSelectionBottomSheet {
            return LayerSelectionBottomSheet().apply {
                this.availableOverlayTypes = availableOverlayTypes
                this.selectedOverlayTypes = selectedStaticLayers
                this.selectedOverlayTypesListener = selectedOverlayTypesListener
                // The report does not stop the sheet from being returned and shown.
                if (availableOverlayTypes.isEmpty()) {
                    reportOpenError("Error creating LayerSelectionBottomSheet - availableOverlayTypes is empty")
                }
            }
        }
    }
}
