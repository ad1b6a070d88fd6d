/*
 * Keeps one root view for the fragment's whole life and returns it on each onCreateView, so a
 * subclass builds its layout once and later only re-attaches it. createViewBinding runs on the
 * first onCreateView only. The first onViewCreated then calls onViewRecreated once, followed by
 * onViewRestored. Every later view creation calls only onViewRestored.
 */
package co.cyranex.cyranex.infra.uiIntensiveFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import co.cyranex.cyranex.infra.CyraNexFragment

abstract class UIIntensiveFragment<T : ViewBinding> : CyraNexFragment() {

    private var rootView: View? = null
    private var wasRootViewCreated = false

    lateinit var uiIntensiveViewBinding: T
        protected set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A cached view may still be attached to its old parent, and detaching it first lets the
        // new container take it.
        this.rootView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            return it
        }

        val binding = createViewBinding(inflater, container, savedInstanceState)
        uiIntensiveViewBinding = binding
        val rootView = binding.root
        this.rootView = rootView
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // wasRootViewCreated is never reset, so super.onViewCreated and onViewRecreated run once
        // per instance, on the first pass only.
        if (!wasRootViewCreated) {
            wasRootViewCreated = true
            super.onViewCreated(view, savedInstanceState)
            onViewRecreated(view, savedInstanceState)
            onViewRestored(view, savedInstanceState)
        } else {
            onViewRestored(view, savedInstanceState)
        }
    }

    /**
     * Called only on the first [onCreateView]; later calls reuse the cached root view.
     *
     * Only instantiate a class of type [T] here.
     */
    abstract fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): T

    abstract fun onViewRecreated(view: View, savedInstanceState: Bundle?)

    abstract fun onViewRestored(view: View, savedInstanceState: Bundle?)
}
