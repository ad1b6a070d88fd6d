/*
 * Bottom sheet for editing a name: it is prefilled with the current name and reports the outcome
 * to a listener. create stores the old name and the listener on the new instance, and
 * onViewCreated then fills the field and wires the buttons. Save passes the typed text on only
 * when it is not blank, then closes the sheet. The cancel button, back press or an outside tap
 * report a cancel instead.
 */
package co.cyranex.cyranex.views

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetEditNameBinding
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment

class EditNameSheet : CyranexBottomSheetFragment() {

    private var listener: IEditNameBottomSheetListener? = null
    private lateinit var viewBinding: SheetEditNameBinding
    private var oldName = ""

    interface IEditNameBottomSheetListener {
        fun onCancel()
        fun onSave(newName: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating)
        // Rebuilt by the system without the listener that only its opener holds: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SheetEditNameBinding.inflate(inflater, container, false)
            .apply { viewBinding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The name is set before the watcher is attached, so prefilling an empty old name does not
        // raise the empty-name error at once.
        setInitialName()
        setListeners()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        listener?.onCancel()
    }

    override val tagName = EDIT_NAME_SHEET

    private fun setInitialName() {
        viewBinding.editNameSheetNameInputText.apply {
            setText(oldName)
            // Selecting all lets the first keystroke replace the whole old name.
            selectAll()
        }
    }

    private fun setListeners() {
        viewBinding.editNameSheetNameInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Checked after every edit, so the error shows while the field is blank and clears
                // on the first non-blank character.
                setNoNameError(s.toString())
            }
        })

        viewBinding.editNameSheetSave.setOnClickListener { handleSaveClick() }
        viewBinding.editNameSheetCancel.setOnClickListener {
            // Dismissing does not go through onCancel, so the listener hears a single cancel.
            listener?.onCancel()
            dismiss()
        }
    }

    private fun handleSaveClick() {
        val newName = viewBinding.editNameSheetNameInputText.text.toString()

        // Whitespace-only input such as "  " is rejected too. The empty argument forces the error,
        // and the sheet stays open. A name that passes is handed on untrimmed.
        if (newName.isBlank()) {
            setNoNameError("")
            return
        }

        listener?.onSave(newName)
        dismiss()
    }

    private fun setNoNameError(name: String) {
        viewBinding.editNameSheetNameInputLayout.error =
            if (name.isBlank()) {
                getString(R.string.all_newnamenotempty)
            } else {
                null
            }
    }

    companion object {
        fun create(
            oldName: String,
            listener: IEditNameBottomSheetListener?
        ): EditNameSheet {
            return EditNameSheet()
                .apply {
                    this.oldName = oldName
                    this.listener = listener
                }
        }
    }
}
