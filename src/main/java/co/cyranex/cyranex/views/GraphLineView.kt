/*
 * A horizontal row inflated from its binding that shows a text label for a graph line.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.cyranex.cyranex.databinding.ViewGraphLineBinding

class GraphLineView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
): LinearLayout(context, attrs) {

    private val viewBinding = ViewGraphLineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads and writes the inflated label's text directly, with no copy kept in this view.
     */
    var label: CharSequence
        get() = viewBinding.graphLineViewLabel.text
        set(text) { viewBinding.graphLineViewLabel.text = text }
}
