/*
 * Base bottom sheet that applies a transparent theme, ignores repeat show calls while it is
 * visible, and can fix its height. A height passed to show(fragmentManager, fixHeightInPixels) is
 * stored first and applied in onStart to the sheet container's layout height and peek height.
 * isShowing is set only when the framework show succeeds and is cleared on dismiss.
 */
package co.cyranex.cyranex.infra

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import co.cyranex.cyranex.R
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class CyranexBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Stops a second show while the sheet is visible, which would otherwise add the fragment
     * twice.
     */
    private var isShowing = false
    protected open var showExpanded = false
    private var viewHeightInPixels: Int? = null

    // region life cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, so it is set here rather than in
        // onStart.
        setStyleTransparent()
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so the design_bottom_sheet container can be found.
        setFixHeight()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isShowing) return
        isShowing = try {
            super.show(manager, tag)
            true
        } catch (e: IllegalStateException) {
            LoggerFactory.get.warning(
                "CyranexBottomSheetFragment - $tag",
                "An error occurred while trying to show bottom sheet fragment - $e"
            )
            false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    // endregion

    /**
     * Show this fragment with a fixed height
     */
    fun show(
        fragmentManager: FragmentManager,
        fixHeightInPixels: Int? = null
    ) {
        // Stored before showing, because onStart reads it when it sets the height.
        viewHeightInPixels = fixHeightInPixels
        show(fragmentManager, tagName)
    }

    protected fun reportOpenError(message: String) {
        LoggerFactory.get.error("CyranexBottomSheetFragmentOpenError", message)
    }

    abstract val tagName: String

    fun getBottomSheetView(): View? =
        dialog?.findViewById(R.id.design_bottom_sheet)

    // region design

    private fun setStyleTransparent() {
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    private fun setFixHeight() {
        // With null the sheet wraps its content and uses automatic peek height; with 600 both the
        // height and the peek height are 600 pixels.
        val height = viewHeightInPixels ?: ViewGroup.LayoutParams.WRAP_CONTENT
        val peekHeight = viewHeightInPixels ?: BottomSheetBehavior.PEEK_HEIGHT_AUTO

        getBottomSheetView()?.also { bottomSheetView ->
            bottomSheetView.layoutParams.height = height
            // Setting peek height will keep the height full in the beginning
            // even if the user changes the layout (e.g. when the keyboard is being presented)
            val bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheetView)
            bottomSheetBehavior.peekHeight = peekHeight
            // When expanded, skipCollapsed makes dragging down hide the sheet instead of stopping
            // at the peek height.
            if (showExpanded) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.skipCollapsed = true
            }
            // The layout is requested again so the changed height takes effect.
            view?.requestLayout()
        }
    }

// endregion
}
