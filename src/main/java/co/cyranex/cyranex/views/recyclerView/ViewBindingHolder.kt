/*
 * Base holder whose item view is the binding's root; subclasses fill their views for an adapter
 * position in bind.
 */
package co.cyranex.cyranex.views.recyclerView

import android.content.Context
import android.content.res.Resources

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ViewBindingHolder<T: ViewBinding>(
        val viewBinding: T
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Taken once from the root view when the holder is built.
     */
    protected val resources: Resources = viewBinding.root.resources
    protected val context: Context = viewBinding.root.context

    abstract fun bind(position: Int)
}
