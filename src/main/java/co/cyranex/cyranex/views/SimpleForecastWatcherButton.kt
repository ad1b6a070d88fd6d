/*
 * A two-state ForecastWatcherButton that also implements Checkable. A click toggles the state and
 * then calls notifyButtonClicked. The base class's check-state callbacks always go through a fixed
 * internal listener, which turns CheckState into a Boolean for onSimpleCheckedChangeListener.
 * State changes only happen through toggle and setChecked, which call the base setCheckState
 * directly.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

/**
 * This button operates by having 2 states - checked or unchecked
 */
class SimpleForecastWatcherButton(context: Context, attrs: AttributeSet? = null) : ForecastWatcherButton(context, attrs), Checkable {

    /**
     * This is the public hook; the inherited onCheckedChangeListener can't be replaced.
     */
    var onSimpleCheckedChangeListener: OnCheckedChangeListener? = null

    init {
        setListeners()
    }

    override var onCheckedChangeListener: ForecastWatcherButton.OnCheckedChangeListener? = createOnCheckChangeListener()
        set(value) {
            // The assigned value is ignored and helperListener is always stored, so the Boolean
            // adapter stays in place.
            field = helperListener
        }

    private val helperListener = createOnCheckChangeListener()

    /**
     * Only CheckState.Checked counts as checked; any other state reads as unchecked.
     */
    override fun isChecked(): Boolean = checkState == CheckState.Checked

    override fun toggle() {
        val newState = when {
            isChecked -> CheckState.UnChecked
            else -> CheckState.Checked
        }

        // Calling super bypasses the empty setCheckState override below; the change is always
        // animated.
        super.setCheckState(newState, true)
    }

    override fun setChecked(newIsChecked: Boolean) {
        // The Checkable entry point always animates.
        this.setChecked(newIsChecked, true)
    }

    fun setChecked(newIsChecked: Boolean, isAnimated: Boolean) {
        super.setCheckState(
            when {
                newIsChecked -> CheckState.Checked
                else -> CheckState.UnChecked
            },
            isAnimated
        )
    }

    private fun setListeners() {
        setOnClickListener {
            // The state is toggled before notifyButtonClicked runs.
            toggle()
            notifyButtonClicked()
        }
    }

    private fun createOnCheckChangeListener() = object : ForecastWatcherButton.OnCheckedChangeListener {
        override fun onCheckedChanged(forecastWatcherButton: ForecastWatcherButton, checkState: CheckState) {
            // The Boolean is true only for CheckState.Checked.
            onSimpleCheckedChangeListener?.onCheckedChanged(forecastWatcherButton, checkState == CheckState.Checked)
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(forecastWatcherButton: ForecastWatcherButton, isChecked: Boolean)
    }

    // Direct state changes are ignored; the state is changed through setChecked() and toggle()
    override fun setCheckState(newCheckState: CheckState, isAnimated: Boolean) {
    }
}
