package co.cyranex.cyranex.features.agriculture.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.DialogAddFarmPlotErrorBinding
import co.cyranex.core.extensions.getDisplayWidthPixels

/**
 * A custom dialog informing the user that a farm plot could not be added
 *
 */
class AddFarmPlotErrorDialog : DialogFragment() {

    // =============================================================================================
    // Class members
    // =============================================================================================

    private lateinit var viewBinding: DialogAddFarmPlotErrorBinding

    // =============================================================================================
    // Companion object
    // =============================================================================================

    companion object {
        /**
         * Creates and opens the dialog
         *
         * @param hostFragment: Fragment - the parent dialog host fragment
         */
        fun open(hostFragment: Fragment) {
            // Shown through the host's child fragment manager, so the dialog's lifecycle follows
            // that fragment's.
            AddFarmPlotErrorDialog().show(hostFragment.childFragmentManager, "AddFarmPlotErrorDialog")
        }
    }

    // =============================================================================================
    // Methods
    // =============================================================================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogAddFarmPlotErrorBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog and its window exist before onCreateView, so window settings can be applied
        // here.
        setupDialogView()
        setupCloseButton()
        setupConfirmButton()
    }

    // =============================================================================================
    // Private Methods
    // =============================================================================================

    // Bind ok button to close the dialog
    private fun setupConfirmButton() {
        viewBinding.addFarmPlotErrorDialogConfirmButton.setOnClickListener { dismiss() }
    }

    // Bind close button to close the dialog
    private fun setupCloseButton() {
        viewBinding.addFarmPlotErrorDialogCloseButton.setOnClickListener { dismiss() }
    }

    // Setup the dialog's view
    private fun setupDialogView() {
        //set window width and transparent background
        val width = getDisplayWidthPixels() - WINDOW_HORIZONTAL_MARGIN * 2

        // Without a window there is nothing to size or style, and these calls are skipped.
        dialog?.window?.run {
            // Window width is the display width minus the horizontal margin on each side. For
            // example, 1080 px with a 40 px margin gives 1000 px.
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent background hides the window's default frame, so only the layout's own
            // background shows.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            attributes.windowAnimations = R.style.DialogTheme
        }
    }
}
