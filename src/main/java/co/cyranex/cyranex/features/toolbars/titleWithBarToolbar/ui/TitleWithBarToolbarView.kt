/*
 * Shows a title, a back button and a horizontally scrolling RecyclerView bar, all inflated into
 * this view. The init block hides the title and buttons, keeps the divider visible and gives the
 * bar a horizontal LinearLayoutManager, so callers only need to supply items through
 * setBarAdapter. setTitle and bindBackButton each show their child when called.
 */
package co.cyranex.cyranex.features.toolbars.titleWithBarToolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ToolbarTitleWithBarBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show

class TitleWithBarToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val viewBinding: ToolbarTitleWithBarBinding =
        ToolbarTitleWithBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        viewBinding.titleWithBarToolbarTitle.invisible()
        viewBinding.titleWithBarToolbarBackButton.invisible()
        viewBinding.titleWithBarToolbarSettingsButton.invisible()
        viewBinding.titleWithBarToolbarActionButton.invisible()
        viewBinding.titleWithBarToolbarBottomDivider.show()
        // Set once here, left to right and not reversed, so any adapter passed later lays its
        // items out in one horizontal row.
        viewBinding.titleWithBarToolbarBar.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setTitle(
        title: String,
        gravity: Int,
        @ColorInt color: Int? = null
    ) {
        viewBinding.titleWithBarToolbarTitle.apply {
            text = title
            this.gravity = gravity
            show()
        }
        // A null color keeps the current text color; only a given ColorInt overwrites it.
        color?.let { viewBinding.titleWithBarToolbarTitle.setTextColor(it) }
    }

    fun bindBackButton(cyraNexFragment: CyraNexFragment) {
        viewBinding.titleWithBarToolbarBackButton.apply {
            setOnClickListener { cyraNexFragment.handleBackPress() }
            show()
        }
    }

    fun setBarAdapter(adapter: RecyclerView.Adapter<*>) {
        viewBinding.titleWithBarToolbarBar.adapter = adapter
    }
}
