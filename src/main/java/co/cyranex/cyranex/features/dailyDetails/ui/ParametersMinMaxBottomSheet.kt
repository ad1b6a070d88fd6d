/*
 * Shows a bottom sheet with a vertical list of min/max choices and reports the one the adapter
 * selects. create stores the initial selection and an optional listener on a new instance before
 * it is shown. The view is inflated in onCreateView, and onViewCreated then sets the title and
 * attaches a lazily built adapter. When the adapter reports a selection, the sheet records it,
 * forwards it to the listener and dismisses itself.
 */
package co.cyranex.cyranex.features.dailyDetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetListBinding
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment

private const val TAG = "ParametersMinMaxBottomSheet"

class ParametersMinMaxBottomSheet : CyranexBottomSheetFragment() {

    interface IParametersMinMaxBottomSheetListener {
        fun onSelected(selectedMinMaxValue: MinMaxValue)
    }

    /**
     * Optional; when null, a selection still updates selectedMinMaxValue and dismisses the sheet,
     * but nothing outside is told.
     */
    private var sheetListener: IParametersMinMaxBottomSheetListener? = null
    private lateinit var viewBinding: SheetListBinding

    /**
     * Starts at DEFAULT and is replaced by create, then by each adapter selection; only the value
     * held when the adapter is first accessed reaches the adapter.
     */
    private var selectedMinMaxValue: MinMaxValue = MinMaxValue.DEFAULT
    private fun createAdapterListener() = object : ParametersMinMaxAdapter.IParametersMinMaxBottomSheetListener {
        override fun onSelected(selectedMinMaxValue: MinMaxValue) {
            this@ParametersMinMaxBottomSheet.selectedMinMaxValue =
                selectedMinMaxValue
            sheetListener?.onSelected(this@ParametersMinMaxBottomSheet.selectedMinMaxValue)
            dismiss()
        }
    }

    /**
     * Passed to minMaxValueAdapter, which is built lazily on first use so that it sees the
     * selection set by create.
     */
    private val adapterListener = createAdapterListener()
    private val minMaxValueAdapter by lazy {
        ParametersMinMaxAdapter(
            selectedMinMaxValue,
            adapterListener
        )
    }

    override val tagName = TAG

    private fun setupList() {
        with(viewBinding.sheetListList) {
            setHasFixedSize(true)
            adapter = minMaxValueAdapter
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
    }

    private fun setupTitle() {
        viewBinding.sheetListTitle.setText(getString(R.string.all_dailyview))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // viewBinding is lateinit, and setupTitle and setupList both read it, so they must run
        // after this assignment, which onViewCreated ensures.
        viewBinding = SheetListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        setupList()
    }

    companion object {
        fun create(
            selectedMinMaxValue: MinMaxValue,
            sheetListener: IParametersMinMaxBottomSheetListener? = null
        ) =
            ParametersMinMaxBottomSheet().apply {
                this.selectedMinMaxValue = selectedMinMaxValue
                this.sheetListener = sheetListener
            }
    }
}
