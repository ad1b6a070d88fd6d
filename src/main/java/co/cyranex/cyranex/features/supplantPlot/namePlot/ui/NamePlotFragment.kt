/*
 * Runs the add-plot step where the user types a plot name. onCreateView inflates the view binding,
 * and onViewCreated then wires the name field and the Next button, so both setups need that
 * binding to be set first. The text in the field decides whether Next is enabled. Pressing Next
 * writes the text into the shared add-plot view model and asks it to advance, while going back
 * clears the stored name. The shared view model is looked up lazily from the host activity and may
 * be null.
 */
package co.cyranex.cyranex.features.supplantPlot.namePlot.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentNamePlotBinding
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotSharedViewModel
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.IAddPlotNavFragment
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.getAddPlotSharedViewModel
import co.cyranex.cyranex.features.supplantPlot.namePlot.di.INamePlotInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.hypui.dpToPx

/**
 * The raised look of the name field while it has focus.
 */
private val NAME_LAYOUT_ELEVATION = 4.dpToPx

class NamePlotFragment
    : CyraNexFragment(),
    IAddPlotNavFragment,
    INamePlotInjectable {

    private lateinit var viewBinding: FragmentNamePlotBinding
    // Resolved from the activity on first use; when it is null, the safe calls here skip every
    // setPlotName and advance call.
    private val addPlotSharedViewModel: AddPlotSharedViewModel? by lazy { getAddPlotSharedViewModel(activity) }

    /* Lifecycle */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentNamePlotBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNameLayout()
        setupNextButton()
    }


    /* Inherited */

    override fun onPreviousClicked() {
        addPlotSharedViewModel?.setPlotName(null)
        handleBackPress()
    }


    /* Name Layout */

    private fun setupNameLayout() {
        // Only gaining focus changes the look; losing focus leaves the highlight colour, elevation
        // and text colour in place.
        viewBinding.namePlotFragmentEditText.clearFocus()
        viewBinding.namePlotFragmentEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@setOnFocusChangeListener
            viewBinding.namePlotFragmentNameLayout.setCardBackgroundColor(getColor(R.color.colorBackgroundHighlight))
            viewBinding.namePlotFragmentNameLayout.cardElevation = NAME_LAYOUT_ELEVATION
            viewBinding.namePlotFragmentEditText.setTextColor(getColor(R.color.colorTextPrimary))
        }
        viewBinding.namePlotFragmentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as empty, so typing three spaces keeps Next disabled
                // at 0.3 alpha. Before any edit, the button keeps whatever state the layout gives
                // it.
                val isEmpty = s.isNullOrBlank()
                val opacity = if (isEmpty) 0.3f else 1f

                viewBinding.namePlotFragmentNextButton.isEnabled = !isEmpty
                viewBinding.namePlotFragmentNextButton.alpha = opacity
            }
            override fun afterTextChanged(s: Editable?) { }
        })
    }


    /* Next Button */

    private fun setupNextButton() {
        viewBinding.namePlotFragmentNextButton.setOnClickListener {
            addPlotSharedViewModel?.setPlotName(viewBinding.namePlotFragmentEditText.text)
            addPlotSharedViewModel?.advance()
        }
    }
}
