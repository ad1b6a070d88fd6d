package co.cyranex.cyranex.features.toolbars.browsableToolbar.ui

import android.content.Context
import android.util.AttributeSet
import java.util.Date

/**
 * The browsable toolbar of the detail screens, browsing days.
 */
class BrowsableDateToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BrowsableToolbarView<Date>(context, attrs, defStyleAttr)
