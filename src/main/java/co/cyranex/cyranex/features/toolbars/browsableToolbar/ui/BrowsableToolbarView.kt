/*
 * Toolbar that shows one item from a list of IBrowsable items between previous and next arrows.
 * Its state is the list plus currentBrowsableIndex, where -1 means nothing is selected.
 * setBrowsables resets the index to -1, setCurrentBrowsable selects an item by value, and arrow
 * clicks step the index by one. Each of these paths ends in setBrowsableViews, which sets the
 * title, notifies onChangeListener and enables each arrow by position.
 */
package co.cyranex.cyranex.features.toolbars.browsableToolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.api.extensions.safeGet
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ToolbarBrowsableBinding
import co.cyranex.cyranex.features.toolbars.browsableToolbar.domain.IBrowsable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.utils.ColorStateListUtils
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getDisabledColor
import co.cyranex.core.extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
open class BrowsableToolbarView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the toolbar's child views are added to this layout during
     * construction.
     */
    private val viewBinding
            = ToolbarBrowsableBinding.inflate(LayoutInflater.from(context), this, true)

    private val arrowsColorInt by lazy { getColor(R.color.colorTextSecondary) }
    private val arrowsDisabledColorInt by lazy { arrowsColorInt.getDisabledColor() }
    /**
     * Enabled arrows are tinted colorTextSecondary and disabled ones get the derived disabled
     * color, so setting isEnabled alone is enough to recolor them.
     */
    private val arrowsColorStateList by lazy {
        ColorStateListUtils.colorStateListOf(
            intArrayOf(android.R.attr.state_enabled) to arrowsColorInt,
            intArrayOf(-android.R.attr.state_enabled) to arrowsDisabledColorInt
        )
    }

    private val currentBrowsables = mutableListOf<IBrowsable<T>>()

    // -1 means no browsable is selected
    private var currentBrowsableIndex = -1

    /**
     * When false, arrow clicks still move the index and notify the listener, but the title text
     * stays as it was, for example a title set by setStaleTitle.
     */
    var shouldChangeTitleWhenBrowsingManually: Boolean = true

    var onChangeListener: IOnChangeListener<T>? = null

    init {
        // The index is still -1 here, so this clears the title and disables both arrows.
        setBrowsableViews(isFromClick = false)
        setArrows()
    }

    val isPreviousArrowEnabled: Boolean get() =
        viewBinding.browsableToolbarPreviousArrow.isEnabled

    val isNextArrowEnabled: Boolean get() =
        viewBinding.browsableToolbarNextArrow.isEnabled

    fun bindBackButton(cyraNexFragment: CyraNexFragment) {
        viewBinding.browsableToolbarBackButton.apply {
            setOnClickListener { cyraNexFragment.handleBackPress() }
            show()
        }
    }

    fun setBrowsables(browsables: List<IBrowsable<T>>) {
        // List equality compares elements in order, so passing equal contents keeps the current
        // selection instead of resetting it.
        if(currentBrowsables == browsables) return

        currentBrowsables.clearAndAddAll(browsables)

        // A new list never keeps a selection; setCurrentBrowsable must be called before anything
        // is shown.
        currentBrowsableIndex = -1

        setBrowsableViews(isFromClick = false)
    }

    suspend fun setCurrentBrowsable(
        value: T,
        passthroughData: Any? = null
    ) = withContext(Dispatchers.Default) {
        // If no item matches, indexOfFirst gives -1, which clears the title and disables both
        // arrows. The views are then updated back on the Main dispatcher.
        currentBrowsableIndex = currentBrowsables.indexOfFirst { it.value == value }

        withContext(Dispatchers.Main) {
            setBrowsableViews(isFromClick = false, passthroughData)
        }
    }

    fun clear() { setBrowsables(emptyList()) }

    /**
     * Changes only the title and the arrow states; the index is untouched and the listener is not
     * called. By default each arrow keeps its current enabled state.
     */
    fun setStaleTitle(
        title: String,
        previousArrowEnabled: Boolean = isPreviousArrowEnabled,
        nextArrowEnabled: Boolean = isNextArrowEnabled
    ) {
        viewBinding.browsableToolbarTitle.text = title
        setPreviousArrowState(isEnabled = previousArrowEnabled)
        setNextArrowState(isEnabled = nextArrowEnabled)
    }

    fun overrideBackButtonOnce(
        cyraNexFragment: CyraNexFragment,
        onClickListener: (View) -> Unit
    ) {
        // After the custom handler runs, bindBackButton puts back the handleBackPress handler, so
        // the override applies to one click only.
        viewBinding.browsableToolbarBackButton.setOnClickListener {
            onClickListener(it)
            bindBackButton(cyraNexFragment)
        }
    }

    fun overridePreviousArrowOnce(onClickListener: (View) -> Unit) {
        // After one click, setPreviousArrow restores the normal step-back handler and reapplies
        // the tint.
        viewBinding.browsableToolbarPreviousButton.setOnClickListener {
            onClickListener(it)
            setPreviousArrow()
        }
    }

    fun setArrows() {
        setPreviousArrow()
        setNextArrow()
    }

    private fun setPreviousArrow() {
        viewBinding.browsableToolbarPreviousArrow.setImageTintList(arrowsColorStateList)

        viewBinding.browsableToolbarPreviousButton.setOnClickListener {
            // Index 0 has nothing before it, and -1 means nothing is selected.
            if(currentBrowsableIndex in listOf(0, -1)) return@setOnClickListener

            currentBrowsableIndex--

            setBrowsableViews(isFromClick = true)
        }
    }

    private fun setNextArrow() {
        viewBinding.browsableToolbarNextArrow.setImageTintList(arrowsColorStateList)

        viewBinding.browsableToolbarNextButton.setOnClickListener {
            // With 3 items, lastIndex is 2, so a click at index 2 is ignored and a click at index
            // 1 moves to 2.
            if(currentBrowsableIndex in listOf(-1, currentBrowsables.lastIndex)) return@setOnClickListener

            currentBrowsableIndex++

            setBrowsableViews(isFromClick = true)
        }
    }

    @Suppress("LongMethod")
    private fun setBrowsableViews(
        isFromClick: Boolean,
        passthroughData: Any? = null
    ) {
        if (currentBrowsableIndex == -1) {
            viewBinding.browsableToolbarTitle.text = ""
            setPreviousArrowState(isEnabled = false)
            setNextArrowState(isEnabled = false)

            return
        }

        // If safeGet gives null, the method returns early and leaves the title and arrows as they
        // were.
        val browsable = currentBrowsables.safeGet(currentBrowsableIndex) ?: return

        if(!isFromClick || shouldChangeTitleWhenBrowsingManually)
            viewBinding.browsableToolbarTitle.text = browsable.label

        // The listener runs before the arrow states are updated; the index is passed to it as
        // offset.
        onChangeListener?.onChange(
            browsable.value,
            isFromClick,
            currentBrowsableIndex,
            passthroughData
        )

        // With 3 items, index 0 disables previous and enables next, and index 2 does the opposite.
        setPreviousArrowState(isEnabled = currentBrowsableIndex > 0)
        setNextArrowState(isEnabled = currentBrowsableIndex < currentBrowsables.lastIndex)
    }

    private fun setPreviousArrowState(isEnabled: Boolean) {
        viewBinding.browsableToolbarPreviousArrow.isEnabled = isEnabled
        viewBinding.browsableToolbarPreviousButton.isEnabled = isEnabled
    }

    private fun setNextArrowState(isEnabled: Boolean) {
        viewBinding.browsableToolbarNextArrow.isEnabled = isEnabled
        viewBinding.browsableToolbarNextButton.isEnabled = isEnabled
    }

    interface IOnChangeListener<X> {
        fun onChange(
            value: X,
            isFromClick: Boolean,
            offset: Int,
            passthroughData: Any?
        )
    }
}
