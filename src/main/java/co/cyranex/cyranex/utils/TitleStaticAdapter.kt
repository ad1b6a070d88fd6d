/*
 * Shows one fixed, styled title row in a RecyclerView. Each view holder builds its TextView
 * through the adapter's createTitleView, so the text, size, font, colors and padding are all set
 * when the view is created and binding has nothing left to change. The styling comes entirely from
 * the constructor arguments, with a transparent background and zero padding as defaults.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.utils.ViewConsts.MATCH_PARENT
import co.cyranex.cyranex.utils.ViewConsts.WRAP_CONTENT
import co.cyranex.core.extensions.setRelativePadding

class TitleStaticAdapter(
    private val title: String,
    private val sizePx: Float,
    private val font: Typeface?,
    @ColorInt private val textColor: Int,
    @ColorInt private val backgroundColor: Int = Color.TRANSPARENT,
    private val paddingStart: Int = 0,
    private val paddingTop: Int = 0,
    private val paddingEnd: Int = 0,
    private val paddingBottom: Int = 0
) :
    RecyclerView.Adapter<TitleStaticAdapter.TitleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TitleViewHolder(parent.context)

    private fun createTitleView(context: Context) = TextView(context).apply {
        layoutParams = MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        text = this@TitleStaticAdapter.title
        // The size is applied in raw pixels, so sizePx is not scaled by the device's font or
        // density settings.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
        typeface = font
        setTextColor(textColor)
        setBackgroundColor(backgroundColor)
        setRelativePadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    override fun getItemCount() = 1

    /**
     * Left empty because the single view is fully set up when it is created.
     */
    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {}

    /**
     * Declared inner so its constructor can call the adapter's private createTitleView.
     */
    inner class TitleViewHolder(context: Context) : RecyclerView.ViewHolder(createTitleView(context))
}
