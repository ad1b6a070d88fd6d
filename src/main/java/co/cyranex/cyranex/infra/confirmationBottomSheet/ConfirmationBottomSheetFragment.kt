/*
 * A base bottom sheet that asks the user to confirm or decline. Subclasses supply the title, an
 * optional subtitle, the button labels and the button colors through the set* hooks, which are
 * read once when the view is created. A tap on either button reports to the optional listener and
 * then closes the sheet, and cancelling the sheet counts as negative. The code that shows the
 * sheet must assign the listener, because it is not restored after recreation.
 */
package co.cyranex.cyranex.infra.confirmationBottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetConfirmationBinding
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.utils.extensions.getColor

abstract class ConfirmationBottomSheetFragment : CyranexBottomSheetFragment() {

    /**
     * When null, button taps and cancelling only close the sheet.
     */
    var listener: IConfirmationBottomSheetListener? = null

    abstract fun setTitle(): String
    open fun setSubtitle(): String? = null
    abstract fun setPositiveText(): String
    abstract fun setNegativeText(): String
    @ColorRes
    open fun setPositiveTextColor(): Int? = R.color.colorTextPrimary
    @ColorRes
    open fun setNegativeTextColor(): Int? = R.color.colorTextPrimary

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var viewBinding: SheetConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without the listener that only its opener holds: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SheetConfirmationBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyAllLabels()
        setListeners()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Button taps close the sheet with dismiss(), which does not cancel it, so a tap on the
        // negative button reports onNegative only once.
        listener?.onNegative()
    }

    private fun applyAllLabels() {
        viewBinding.confirmationSheetTitle.text = setTitle()
        // A null subtitle clears any text from the layout instead of leaving it in place.
        viewBinding.confirmationSheetSubtitle.text = setSubtitle() ?: ""

        with(viewBinding.confirmationSheetPositive) {
            text = setPositiveText()
            setTextColor(getColor(setPositiveTextColor() ?: R.color.colorTextPrimary))
        }

        with(viewBinding.confirmationSheetNegative) {
            text = setNegativeText()
            setTextColor(getColor(setNegativeTextColor() ?: R.color.colorTextPrimary))
        }
    }

    private fun setListeners() {
        viewBinding.confirmationSheetPositive.apply {
            setOnClickListener {
                listener?.onPositive()
                // The listener runs before the sheet closes.
                dismiss()
            }
        }

        viewBinding.confirmationSheetNegative.apply {
            setOnClickListener {
                listener?.onNegative()
                dismiss()
            }
        }
    }
}
