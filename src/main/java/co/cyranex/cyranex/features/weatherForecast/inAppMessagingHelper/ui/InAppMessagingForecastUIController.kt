/*
 * Decides whether the weather forecast screen shows an in-app message, and how. It does so by
 * reading one message from the view model and routing it by type to a modal, the toast sheet,
 * copies placed in every embedded container, or an immediate deep link. The fragment lifecycle
 * drives it: resume allows a new check and pause hides whatever is shown. A shared flag limits
 * fetching to once per resume or hide. Callers build containers through this controller, and an
 * embedded message that arrives before any container exists is held and replayed into the first
 * one built. The view listeners record the interaction through the view model and report
 * analytics; embedded clicks also clear every container.
 */
package co.cyranex.cyranex.features.weatherForecast.inAppMessagingHelper.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessageType
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessagingAnalytics
import co.cyranex.cyranex.services.inAppMessaging.ui.InAppMessageModalFragment
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.hasChildren
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.inAppMessagingViews.ui.embeddedViews.IInAppMessagingEmbeddedView
import co.cyranex.cyranex.views.inAppMessagingViews.ui.embeddedViews.InAppMessagingLargeEmbeddedView
import co.cyranex.cyranex.views.inAppMessagingViews.ui.embeddedViews.InAppMessagingSmallEmbeddedView
import co.cyranex.cyranex.views.inAppMessagingViews.ui.sheetViews.InAppMessagingSheetView
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Divider sizes are converted from dp to pixels once, when the file's top-level values are
 * initialised.
 */
private val DIVIDER_HEIGHT = 1.dpToPx()
private val DIVIDER_TOP_MARGIN = 16.dpToPx()

/**
 * A UI controller for managing the in-app messaging logic for a [WeatherForecastFragment]
 */
class InAppMessagingForecastUIController(weatherForecastFragment: WeatherForecastFragment) :
    WeatherForecastUIController(weatherForecastFragment),
    LifecycleObserver {

    // The view model is obtained through the fragment's Katana delegate; it supplies the message
    // stream and records user interactions by message id.
    private val viewModel: InAppMessagingViewModel by weatherForecastFragment.viewModel()

    // The embedded listeners are lazy, so each is built only when the first embedded view of its
    // kind is created.
    private val embeddedSmallListener by lazy { createInAppMessageEmbeddedSmallListener() }
    private val embeddedLargeListener by lazy { createInAppMessageEmbeddedLargeListener() }
    // Built eagerly in the constructor, because setupInAppMessaging may attach it to the toast
    // before any message arrives.
    private val sheetViewListener = createInAppMessagingSheetViewListener()

    // True after resume or hide and false once a check has started, so repeated show calls within
    // one resumed period fetch at most once.
    private var shouldCheckInAppMessages = true
    // Every container created so far; each shows its own copy of the embedded message. Nothing in
    // this class removes entries from the list.
    private val inAppMessageEmbeddedContainerViews: MutableList<LinearLayout> = mutableListOf()
    /**
     * An embedded message that came before any container was built; the first container shows it.
     */
    private var pendingEmbeddedInAppMessage: InAppMessage? = null

    // Registering here is what makes onResume and onPause run; nothing is registered if the base
    // class holds no fragment.
    init {
        this.weatherForecastFragment?.lifecycle?.addObserver(this)
    }

    // Re-arms the check without fetching; the next showInAppMessagingIfNeeded call does the fetch.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        shouldCheckInAppMessages = true
    }

    // Hiding also re-arms the check, so the message can be fetched again after the screen returns.
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        hideInAppMessagingIfNeeded()
    }

    // Returns null when the fragment has no context. The layout is not attached anywhere here; the
    // caller must place it. It is registered before the pending message is replayed, so that
    // message lands in this container. The pending field is cleared first, so the replay runs only
    // once.
    fun createInAppMessagesContainerView(): LinearLayout? {
        val context = weatherForecastFragment?.context ?: return null
        return LinearLayout(context).also {
            inAppMessageEmbeddedContainerViews.add(it)
            pendingEmbeddedInAppMessage?.let { message -> pendingEmbeddedInAppMessage = null; handleInAppMessage(message) }
        }
    }

    // Wires the toast sheet's clicks to this controller's handlers. Call it before any toast can
    // be shown, or sheet clicks go unrecorded.
    fun setupInAppMessaging() {
        weatherForecastFragment?.viewBinding?.mainNavigationFragmentInAppMessagingToast?.listener = sheetViewListener
    }

    // Returns early while a toast or embedded message is visible, or when a check already ran
    // since the last resume or hide.
    fun showInAppMessagingIfNeeded() {
        if (isInAppMessagePresented() || !shouldCheckInAppMessages) return

        // Check only once until the next resume or hide
        shouldCheckInAppMessages = false

        // observeOnce reads a single emission on the view lifecycle, and a null message is
        // ignored. If the fragment is gone, the flag stays false until the next resume or hide.
        weatherForecastFragment?.let {
            viewModel.inAppMessages.observeOnce(it.viewLifecycleOwner) { inAppMessage ->
                handleInAppMessage(inAppMessage ?: return@observeOnce)
            }
        }
    }

    // The flag is reset before dismissing, so the next show call checks again even if dismissal
    // does nothing.
    fun hideInAppMessagingIfNeeded() {
        shouldCheckInAppMessages = true

        dismissEmbedded()
        dismissToast()
    }

    // Only the first embedded child of each container gets dismiss(); all children, dividers
    // included, are then removed and the container hidden.
    private fun dismissEmbedded() {
        for (container in inAppMessageEmbeddedContainerViews) {
            container.children.firstOrNull { it is IInAppMessagingEmbeddedView }
                ?.let { it as IInAppMessagingEmbeddedView }
                ?.dismiss()
            clearAndHideEmbeddedContainer(container)
        }
    }

    private fun dismissToast() {
        weatherForecastFragment?.viewBinding?.mainNavigationFragmentInAppMessagingToast?.dismiss()
    }

    // Returns false when there is no fragment. Otherwise it is true if the toast is visible or an
    // embedded message is present.
    private fun isInAppMessagePresented(): Boolean {
        return weatherForecastFragment?.let {
            it.viewBinding.mainNavigationFragmentInAppMessagingToast.isShown || isEmbeddedInAppMessagePresented()
        } ?: false
    }

    // Only the first container is inspected, since every container receives the same content at
    // the same time.
    private fun isEmbeddedInAppMessagePresented(): Boolean {
        return inAppMessageEmbeddedContainerViews.firstOrNull()?.hasChildren ?: false
    }

    // Dispatches on the type, which is null when the message is null; in that case nothing
    // happens.
    private fun handleInAppMessage(inAppMessage: InAppMessage?) = when (inAppMessage?.type) {
        InAppMessageType.Popup -> weatherForecastFragment?.let {
            InAppMessageModalFragment.open(
                hostFragment = it,
                inAppMessage = inAppMessage
            )
        }
        InAppMessageType.Toast -> showInAppMessageToast(inAppMessage)
        InAppMessageType.EmbeddedLarge -> showInAppMessageEmbeddedLarge(inAppMessage)
        InAppMessageType.EmbeddedSmall -> showInAppMessageEmbeddedSmall(inAppMessage)
        InAppMessageType.DeepLink -> handleInAppDeepLinkMessage(inAppMessage)
        null -> {
        }
    }

    // With no containers yet, the message becomes pending (replacing any earlier one) and is not
    // reported. Each container gets a fresh view, because a view can have only one parent. For
    // example, two containers receive four views in all, but the message is reported revealed
    // once.
    private fun showInAppMessageEmbeddedSmall(inAppMessage: InAppMessage) {
        if (inAppMessageEmbeddedContainerViews.isEmpty()) { pendingEmbeddedInAppMessage = inAppMessage; return }
        val context = weatherForecastFragment?.context ?: return
        // Add the view to every container
        inAppMessageEmbeddedContainerViews.forEach {
            it.addView(createSmallEmbeddedView(context, inAppMessage))
            it.addView(createDivider(context))
            it.show()
        }

        InAppMessagingAnalytics.reportInAppMessageRevealed(inAppMessage)
    }

    // The listener is set before setDataAndReveal, so clicks during or right after the reveal are
    // handled.
    private fun createSmallEmbeddedView(context: Context, inAppMessage: InAppMessage) =
        InAppMessagingSmallEmbeddedView(context).also {
            it.listener = embeddedSmallListener
            it.setDataAndReveal(inAppMessage)
        }

    // Same flow as the small variant, using the large embedded view and its listener.
    private fun showInAppMessageEmbeddedLarge(inAppMessage: InAppMessage) {
        if (inAppMessageEmbeddedContainerViews.isEmpty()) { pendingEmbeddedInAppMessage = inAppMessage; return }
        val context = weatherForecastFragment?.context ?: return
        // Add the view to every container
        inAppMessageEmbeddedContainerViews.forEach {
            it.addView(createLargeEmbeddedView(context, inAppMessage))
            it.addView(createDivider(context))
            it.show()
        }

        InAppMessagingAnalytics.reportInAppMessageRevealed(inAppMessage)
    }

    private fun createLargeEmbeddedView(context: Context, inAppMessage: InAppMessage) =
        InAppMessagingLargeEmbeddedView(context).also {
            it.listener = embeddedLargeListener
            it.setDataAndReveal(inAppMessage)
        }

    // Treats the root as ready only when it has been laid out and no new layout is pending.
    // Showing is posted to the toast view so it runs after the current pass. Otherwise it waits
    // for the root's next layout change.
    private fun showInAppMessageToast(inAppMessage: InAppMessage) {
        val isRootViewInflated = weatherForecastFragment?.viewBinding?.root?.let {
            it.isLaidOut && !it.isLayoutRequested
        } ?: false

        if (isRootViewInflated) {
            weatherForecastFragment?.viewBinding?.mainNavigationFragmentInAppMessagingToast?.post {
                weatherForecastFragment?.viewBinding?.mainNavigationFragmentInAppMessagingToast?.setDataAndPeek(inAppMessage, 0L)
                InAppMessagingAnalytics.reportInAppMessageRevealed(inAppMessage)
            }
        } else {
            weatherForecastFragment?.viewBinding?.root?.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first keeps later layouts from showing the toast and
                    // reporting it again.
                    v.removeOnLayoutChangeListener(this)
                    weatherForecastFragment?.viewBinding?.mainNavigationFragmentInAppMessagingToast?.post {
                        weatherForecastFragment?.viewBinding?.mainNavigationFragmentInAppMessagingToast?.setDataAndPeek(inAppMessage, 0L)
                        InAppMessagingAnalytics.reportInAppMessageRevealed(inAppMessage)
                    }
                }
            })
        }
    }

    // Delegates to the view model by message id; every user action path below goes through here.
    private fun recordUserInteraction(inAppMessageId: String) =
        viewModel.userInteractedWithMessage(inAppMessageId)

    // Passes the message's action string to ActionInvoker with the fragment as host; without a
    // fragment nothing runs.
    private fun resolveScheme(inAppMessage: InAppMessage) {
        weatherForecastFragment?.let {
            ActionInvoker.invoke(
                schemeString = inAppMessage.action,
                fragment = it
            )
        }
    }

    // Deep link messages have no view. The action runs as soon as the message arrives and counts
    // as a user interaction, with no revealed report.
    private fun handleInAppDeepLinkMessage(inAppMessage: InAppMessage) {
        resolveScheme(inAppMessage)
        recordUserInteraction(inAppMessage.id)
    }

    // A full-width line DIVIDER_HEIGHT tall, with DIVIDER_TOP_MARGIN above it, drawn in the
    // secondary background colour. It is placed after each embedded view.
    private fun createDivider(context: Context): View {
        val view = View(context)
        view.id = View.generateViewId()
        view.setBackgroundColor(view.getColor(R.color.colorBackgroundSecondary))
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DIVIDER_HEIGHT
        ).apply {
            topMargin = DIVIDER_TOP_MARGIN
        }
        return view
    }

    // Removes the message view and its divider together, then hides the container so it takes no
    // space.
    private fun clearAndHideEmbeddedContainer(inAppMessageEmbeddedContainer : LinearLayout) {
        inAppMessageEmbeddedContainer.removeAllViews()
        inAppMessageEmbeddedContainer.hide()
    }

    // Both clicks clear every container, because each one holds its own copy of the same message.
    private fun createInAppMessageEmbeddedSmallListener() =
        object : InAppMessagingSmallEmbeddedView.IInAppMessagingSmallEmbeddedListener {

            override fun onActionClick(inAppMessage: InAppMessage) {
                resolveScheme(inAppMessage)
                recordUserInteraction(inAppMessage.id)
                InAppMessagingAnalytics.reportInAppMessageActionExecuted(inAppMessage)
                inAppMessageEmbeddedContainerViews.forEach {
                    clearAndHideEmbeddedContainer(it)
                }
            }

            override fun onCloseClick(inAppMessage: InAppMessage) {
                recordUserInteraction(inAppMessage.id)
                InAppMessagingAnalytics.reportInAppMessageDismissed(inAppMessage)
                inAppMessageEmbeddedContainerViews.forEach {
                    clearAndHideEmbeddedContainer(it)
                }
            }
        }

    // Mirrors the small listener for large embedded views, with the same reporting and clearing.
    private fun createInAppMessageEmbeddedLargeListener() =
        object : InAppMessagingLargeEmbeddedView.IinAppMessagingLargeEmbeddedListener {
            override fun onActionClick(inAppMessage: InAppMessage) {
                resolveScheme(inAppMessage)
                recordUserInteraction(inAppMessage.id)
                InAppMessagingAnalytics.reportInAppMessageActionExecuted(inAppMessage)
                inAppMessageEmbeddedContainerViews.forEach {
                    clearAndHideEmbeddedContainer(it)
                }
            }

            override fun onCloseClick(inAppMessage: InAppMessage) {
                recordUserInteraction(inAppMessage.id)
                InAppMessagingAnalytics.reportInAppMessageDismissed(inAppMessage)
                inAppMessageEmbeddedContainerViews.forEach {
                    clearAndHideEmbeddedContainer(it)
                }
            }
        }

    // Unlike the embedded listeners, these handlers do not hide the toast themselves. A negative
    // click reports dismissal with false, and a close passes on whether the sheet was collapsed.
    private fun createInAppMessagingSheetViewListener() =
        object : InAppMessagingSheetView.IInAppMessagingSheetViewListener {
            override fun onPositiveClick(inAppMessage: InAppMessage) {
                resolveScheme(inAppMessage)
                recordUserInteraction(inAppMessage.id)
                InAppMessagingAnalytics.reportInAppMessageActionExecuted(inAppMessage)
            }

            override fun onNegativeClick(inAppMessage: InAppMessage) {
                recordUserInteraction(inAppMessage.id)
                InAppMessagingAnalytics.reportInAppMessageDismissed(inAppMessage, false)
            }

            override fun onCloseClick(inAppMessage: InAppMessage, isCollapsed: Boolean) {
                recordUserInteraction(inAppMessage.id)
                InAppMessagingAnalytics.reportInAppMessageDismissed(
                    inAppMessage,
                    isCollapsed
                )
            }

            override fun onExpand(inAppMessage: InAppMessage) {
                recordUserInteraction(inAppMessage.id)
                InAppMessagingAnalytics.reportInAppMessageExpanded(inAppMessage)
            }

            // Collapsing neither records an interaction nor reports analytics.
            override fun onCollapse(inAppMessage: InAppMessage) {
            }
        }
}
