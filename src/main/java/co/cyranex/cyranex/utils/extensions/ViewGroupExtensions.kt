/*
 * Small helpers on ViewGroup for getting an inflater and for finding, counting and removing direct
 * children.
 */
package co.cyranex.cyranex.utils.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

val ViewGroup.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * A null or blank tag gives false without scanning. Otherwise only direct children are compared by
 * tag equality.
 */
fun ViewGroup.hasChildViewByTag(viewToFindTag: String?): Boolean =
    if (viewToFindTag.isNullOrBlank()) false else {
        children.firstOrNull { viewToFindTag == it.tag } != null
    }

/**
 * Matches children by id and gives -1 when none matches. If several children share that id, the
 * first one's index is returned.
 */
fun ViewGroup.findChildViewIndex(viewToFind: View) =
    children.indexOfFirst { it.id == viewToFind.id }

val ViewGroup.hasChildren get() = childCount > 0

val ViewGroup.lastChild: View? get() = if (hasChildren) getChildAt(childCount - 1) else null

/**
 * Returns the removed child, or null when the group is empty.
 */
fun ViewGroup.removeLastView() =
    lastChild?.also { removeView(it) }
