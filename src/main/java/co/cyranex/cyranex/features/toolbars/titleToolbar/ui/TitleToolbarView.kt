/*
 * Builds a configurable title toolbar by inflating its layout into itself and putting every child
 * into a known starting state. A screen then reveals and wires only the pieces it needs, one
 * setter at a time. Each setter sets one child's text, font, color or click listener and then
 * shows it, so a screen that only calls setTitle and bindBackButton leaves the other controls
 * hidden. The settings button opens SettingsFragment from the host fragment, and the back button
 * forwards to the fragment's own back handling. reset() returns the toolbar to its starting state,
 * which lets code working through INavigationToolbarView reuse one instance.
 */
package co.cyranex.cyranex.features.toolbars.titleToolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ToolbarTitleBinding
import co.cyranex.cyranex.features.settings.ui.SettingsFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarView
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getFont
import co.cyranex.cyranex.views.extensions.setImageTint
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show

/**
 * Used only for the layout editor preview, so the title area is not blank there.
 */
private const val MOCKUP_EXAMPLE_TITLE = "Preview Title"

class TitleToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), INavigationToolbarView {

    /**
     * Inflated with attachToParent true, so the layout's views become this view's children. It is
     * declared above init because Kotlin runs property initializers and init blocks in order, and
     * reset() reads it.
     */
    private val viewBinding: ToolbarTitleBinding =
        ToolbarTitleBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        reset()
        // Runs after reset() so that the preview title is shown and not hidden again.
        mockUpTitleForEditMode()
    }


    /**
     * Puts the title and buttons back to invisible, hides the action image button and shows the
     * divider, the same state a newly
     * built toolbar starts in.
     */
    override fun reset() {
        viewBinding.titleToolbarTitle.invisible()
        viewBinding.titleToolbarBackButton.invisible()
        viewBinding.titleToolbarSettingsButton.invisible()
        viewBinding.titleToolbarActionButton.invisible()
        viewBinding.titleToolbarActionImageButton.hide()
        viewBinding.titleToolbarCancelButton.invisible()
        viewBinding.titleToolbarBottomDivider.show()
    }

    /**
     * Hands this view itself to code that only knows the INavigationToolbarView interface.
     */
    override val view: View get() = this

    fun setTitle(
        title: String,
        gravity: Int,
        @ColorInt color: Int? = null,
        @FontRes fontFamilyResource: Int = R.font.font_semi_bold
    ) {
        viewBinding.titleToolbarTitle.apply {
            text = title
            this.gravity = gravity
            typeface = getFont(fontFamilyResource)
            show()
        }
        // A null color leaves the current text color untouched. For example, setTitle("Home",
        // Gravity.START) keeps whatever color was last set or the layout's own.
        color?.let { viewBinding.titleToolbarTitle.setTextColor(it) }
    }

    fun bindBackButton(cyraNexFragment: CyraNexFragment) {
        viewBinding.titleToolbarBackButton.apply {
            setOnClickListener { cyraNexFragment.handleBackPress() }
            show()
        }
    }

    fun bindSettingsButton(hostFragment: Fragment) {
        viewBinding.titleToolbarSettingsButton.apply {
            setOnClickListener { SettingsFragment.open(hostFragment) }
            show()
        }
    }

    fun hideSettingsButton() {
        viewBinding.titleToolbarSettingsButton.invisible()
    }

    fun hideBackButton() {
        viewBinding.titleToolbarBackButton.invisible()
    }

    /**
     * Only the back and settings buttons are tinted; the action and cancel buttons keep their own
     * colors.
     */
    fun setNavigationButtonColor(@ColorInt color: Int) {
        viewBinding.titleToolbarBackButton.setColorFilter(color)
        viewBinding.titleToolbarSettingsButton.setColorFilter(color)
    }

    fun hideBottomDivider() {
        viewBinding.titleToolbarBottomDivider.hide()
    }

    fun setBackground(@ColorInt color: Int) {
        viewBinding.titleToolbarRoot.setBackgroundColor(color)
    }

    fun setActionButton(
        text: String,
        @ColorInt textColor: Int,
        @FontRes fontFamilyResource: Int = R.font.font_bold,
        onClickListener: OnClickListener
    ) {
        viewBinding.titleToolbarActionButton.apply {
            this.text = text
            typeface = getFont(fontFamilyResource)
            setTextColor(textColor)
            setOnClickListener(onClickListener)
            show()
        }
    }

    fun setActionImageButton(
        @DrawableRes imageResource: Int,
        @ColorRes colorResource: Int,
        onClickListener: OnClickListener
    ) {
        viewBinding.titleToolbarActionImageButton.apply {
            setImageResource(imageResource)
            // Unlike the text buttons, this takes a color resource and resolves it here before
            // tinting.
            setImageTint(getColor(colorResource))
            setOnClickListener(onClickListener)
            show()
        }
    }

    fun hideActionImageButton() {
        viewBinding.titleToolbarActionImageButton.hide()
    }

    fun setCancelButton(
        text: String,
        @ColorInt textColor: Int,
        onClickListener: OnClickListener
    ) {
        viewBinding.titleToolbarCancelButton.apply {
            this.text = text
            setTextColor(textColor)
            setOnClickListener(onClickListener)
            show()
        }
    }

    private fun mockUpTitleForEditMode() {
        // isInEditMode is true only when the IDE layout preview renders the view, so a running app
        // never shows the mock title.
        if (isInEditMode) {
            setTitle(
                MOCKUP_EXAMPLE_TITLE,
                gravity = Gravity.CENTER,
            )
        }
    }
}
