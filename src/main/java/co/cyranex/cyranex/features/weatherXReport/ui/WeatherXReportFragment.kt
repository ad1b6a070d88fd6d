/*
 * Shows a WeatherX report page in a web view and tracks how far the reader scrolls. The fragment
 * reads its navigation arguments in onCreate and passes the report and creator ids to
 * WeatherXReportViewModel. Once the view exists, it builds the page URL with theme and
 * follow-state query parameters and loads it. A load repeats on retry, on each follow-state change
 * and on each return to online connectivity, and each one resets the mobile-context cookie, the
 * error layout and the scroll tracker. Page script reaches the fragment through a JavaScript
 * bridge, and its deep-link and share calls run only while the web view shows the report's origin.
 */
package co.cyranex.cyranex.features.weatherXReport.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentWeatherxReportBinding
import co.cyranex.cyranex.features.weatherXReport.di.IWeatherXReportInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.readingPercentage
import co.cyranex.cyranex.services.analytics.Tracked.reportID
import co.cyranex.cyranex.services.analytics.Tracked.sessionTime
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.addJavascriptInterface
import co.cyranex.cyranex.utils.extensions.copyWithParameter
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn
import co.cyranex.cyranex.utils.extensions.precentageOf
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.webView.InAppContentJavascriptInterface
import co.cyranex.cyranex.utils.webView.ProgressBarWebChromeClient
import co.cyranex.cyranex.views.enhancedWebView.EnhancedWebView
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.differenceSinceOtherInSeconds
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "WeatherXReportFragment"

/**
 * Scroll milestones in ascending order; the tracker reports the largest one crossed in a single
 * scroll, so findLast depends on this order.
 */
internal val PROGRESS_MILE_STONES_PERCENTAGE = listOf(25, 50, 75, 100)

/**
 * Names of the navigation arguments; open and extractArguments use the same strings written
 * inline.
 */
private const val ANALYTICS_ID_BUNDLE_KEY = "analyticsId"
private const val REPORT_ID_BUNDLE_KEY = "reportId"
private const val CREATOR_ID_BUNDLE_KEY = "creatorId"
private const val REPORT_URL_BUNDLE_KEY = "reportUrl"
private const val SOURCE_BUNDLE_KEY = "source"
private const val SHARE_DEEP_LINK_BUNDLE_KEY = "shareDeepLink"

/**
 * Query parameter names and values added to the report URL, telling the page the app theme through
 * style and the follow state through isFollowing.
 */
private const val STYLE_QUERY_PARAMETER_NAME = "style"
private const val DARK_STYLE_QUERY_PARAMETER_VALUE = "dark"
private const val LIGHT_STYLE_QUERY_PARAMETER_VALUE = "light"
private const val IS_FOLLOWING_QUERY_PARAMETER_NAME = "isFollowing"

/**
 * Cookie set on the report's host before every load.
 */
private const val OS_COOKIE_ANDROID = "mobileContext=mobileOs=android&build=6081"

private const val JAVASCRIPT_SET_FOLLOW_STATUS_METHOD = "window.nativeApp.setFollowStatus(%s)"

/**
 * Full scale of the progress bar; a progress value equal to it hides the bar.
 */
private const val PROGRESS_BAR_MAX = 100

/**
 * Implements IWeatherXReportInjectable so the viewModel delegate below can resolve
 * WeatherXReportViewModel from the module declared there.
 */
class WeatherXReportFragment : CyraNexFragment(), IWeatherXReportInjectable {

    companion object {

        /**
         * Navigates here with a slide-in animation. reportUrl, reportId, creatorId and analyticsId
         * are all required by extractArguments, while a null shareDeepLinkUrl hides the share
         * action.
         */
        fun open(
            fragment: Fragment,
            reportUrl: String,
            reportId: String,
            creatorId: String,
            analyticsId: String,
            source: String,
            shareDeepLinkUrl: String? = null
        ) {
            fragment.findNavController().navigate(
                R.id.weatherXReportFragment,
                bundleOf(
                    "reportUrl" to reportUrl,
                    "reportId" to reportId,
                    "creatorId" to creatorId,
                    "analyticsId" to analyticsId,
                    "source" to source,
                    "shareDeepLink" to shareDeepLinkUrl,
                ),
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }

    private val viewModel: WeatherXReportViewModel by viewModel()
    /**
     * Both are lazy, so the listener and the bridge object are built once and then reused.
     */
    private val progressListener by lazy { createProgressListener() }
    private val inAppContentJavascriptInterface by lazy { createInAppContentJavascriptInterface() }
    /**
     * Set by extractArguments in onCreate; every load, cookie and origin check reads it.
     */
    private lateinit var reportUrl: String
    /**
     * A null or blank value hides the share action, and while it is null both onShare and
     * performShareDeepLink do nothing.
     */
    private var shareDeepLinkUrl: String? = null
    private lateinit var analyticsId: String
    private var currentWebViewScale = 0f
    /**
     * The listener currently attached to the web view, kept so the next load can detach it before
     * adding a fresh one.
     */
    private var readingProgressTracker: EnhancedWebView.IEnhancedWebViewListener? = null
    private lateinit var viewBinding: FragmentWeatherxReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing required argument leaves the screen through back handling; the binding does
        // not exist yet, so handleBackPress goes straight to its super call.
        if (!extractArguments()) {
            handleBackPress()
        }
        // Both calls read reportId and creatorId in the view model, which extractArguments sets
        // through setReportParameters before it checks analyticsId.
        viewModel.reportViewed()
        viewModel.reportPageOpened(arguments?.getString("source"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentWeatherxReportBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setShareButton runs after setToolbar, so its decision on the share action replaces the
        // one made during toolbar setup.
        setToolbar()
        setProgressBar()
        setWebView()
        setErrorTryAgainClickListener()
        setShareButton()
        // First page load. observeIsFollowingStatus then starts collecting a StateFlow, which
        // delivers its current value at once, so the page loads again right after and once more on
        // every later follow-state change.
        handleDataOrShowError()
        observeIsFollowingStatus()
        observeOnNewOnlineConnectivity()
        setupConnectivityErrorView()
    }

    override fun onResume() {
        super.onResume()
        Tracked.WeatherX.Screens.Report().track()
    }

    //#region Override Methods

    override fun handleBackPress() {
        // The binding check is needed because onCreate can call this before onCreateView has
        // inflated the view; otherwise back first walks the web view's own history.
        if (::viewBinding.isInitialized && viewBinding.weatherxReportFragmentWebView.canGoBack()) {
            viewBinding.weatherxReportFragmentWebView.goBack()
        } else {
            super.handleBackPress()
        }
    }

    //#endregion

    //#region Follow Status

    private fun observeIsFollowingStatus() {
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed. That
        // cancellation is ignored, while any other failure is logged as a warning.
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.isFollowingCreatorFlow.collect {
                    handleDataOrShowError()
                }
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) {
                    return@launchAndForget
                }
                LoggerFactory.get.warning("WeatherXReportFragment", "Failed to observe follow status - $e")
            }
        }
    }

    //#endregion

    //#region Connectivity

    private fun observeOnNewOnlineConnectivity() {
        viewLifecycleScope.launchAndForget {
            try {
                // Each return to online connectivity reloads the page, which also clears a load
                // error that is showing.
                viewModel.onNewOnlineConnectivityEventBus.collect {
                    onNewOnlineConnectivity()
                }
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) {
                    return@launchAndForget
                }
                LoggerFactory.get.warning("WeatherXReportFragment", "Failed to observe new online connectivity - $e")
            }
        }
    }

    internal fun onNewOnlineConnectivity() {
        handleDataOrShowError()
    }

    private fun setupConnectivityErrorView() {
        viewBinding.weatherxReportFragmentConnectivityErrorLayout.bind(this)
    }

    //#endregion

    //#region Arguments

    private fun extractArguments(): Boolean {
        // Returns false at the first missing required argument. reportUrl is assigned before the
        // others are checked, and the view model receives the ids and the isFollowing flag from
        // the URL's query before analyticsId is checked.
        reportUrl = arguments?.getString("reportUrl") ?: return false
        val reportId = arguments?.getString("reportId") ?: return false
        val creatorId = arguments?.getString("creatorId") ?: return false
        viewModel.setReportParameters(reportId, creatorId, reportUrl.getIsFollowingParameter())
        analyticsId = arguments?.getString("analyticsId") ?: return false
        // Optional, so its absence is not a failure.
        shareDeepLinkUrl = arguments?.getString("shareDeepLink")
        return true
    }

    //#endregion

    //#region Content Handling

    private fun handleDataOrShowError() {
        // A blank URL shows the bad-URL layout and hides the share action instead of loading.
        if (reportUrl.isBlank()) {
            return showBadUrlErrorAndLog()
        }

        // These steps come before loadUrl: the cookie is set for the request, the web view is made
        // visible again, and a new tracker restarts the session time and milestones for this load.
        setMobileContextCookie()
        setLoadErrorLayout(false)
        val reportUrlWithAdditionalParameter = getReportUrlWithAdditionalParameter()
        refreshReadingProgressTracker()
        viewBinding.weatherxReportFragmentWebView.loadUrl(
            reportUrlWithAdditionalParameter
        )
    }

    /**
     * Example: with the dark theme on and a follow state of true, the URL gains style=dark and
     * isFollowing=true. While the follow flow still holds null, only style is added, and a missing
     * context counts as light.
     */
    private fun getReportUrlWithAdditionalParameter(): String {
        val style = if (context?.isDarkThemeOn() == true) "dark" else "light"
        val uri = Uri.parse(reportUrl)
            .copyWithParameter("style", style)
        return viewModel.isFollowingCreatorFlow.value?.let { isFollowing ->
            uri.copyWithParameter("isFollowing", isFollowing.toString()).toString()
        } ?: uri.toString()
    }

    private fun showBadUrlErrorAndLog() {
        viewBinding.weatherxReportFragmentBadUrlErrorLayout.show()
        setShareButton(shouldShow = false)
        LoggerFactory.get.error(
            "WeatherXReportFragment",
            "Error occurred while trying to load report - empty url (analyticsId = $analyticsId."
        )
    }

    private fun setMobileContextCookie() {
        CookieManager.getInstance().apply {
            acceptCookie()
            // The cookie is scoped to the report URL's host, and third-party cookies are also
            // allowed for this web view.
            setCookie(
                Uri.parse(reportUrl).host,
                "mobileContext=mobileOs=android&build=6081"
            )
            setAcceptThirdPartyCookies(viewBinding.weatherxReportFragmentWebView, true)
        }
    }

    //#endregion

    //#region UI

    private fun setShareButton(shouldShow: Boolean = true) {
        // Shows the share action only when shouldShow is true and the deep link is not blank; a
        // click shares through the view model.
        if (!shouldShow || shareDeepLinkUrl.isNullOrBlank()) {
            viewBinding.weatherxReportFragmentToolbar.hideActionImageButton()
        } else {
            viewBinding.weatherxReportFragmentToolbar.setActionImageButton(
                imageResource = R.drawable.ic_share,
                colorResource = R.color.colorTextAccent,
                onClickListener = {
                    performShareDeepLink()
                }
            )
        }
    }

    private fun setProgressBar() {
        viewBinding.weatherxReportFragmentProgress.max = PROGRESS_BAR_MAX
    }

    private fun setToolbar() {
        viewBinding.weatherxReportFragmentToolbar.apply {
            bindBackButton(this@WeatherXReportFragment)
            setTitle(
                title = getString(R.string.weatherx_report_title),
                gravity = Gravity.CENTER,
                color = getColor(R.color.colorTextPrimary),
                fontFamilyResource = R.font.font_semi_bold
            )
            setNavigationButtonColor(getColor(R.color.colorTextAccent))
            setActionImageButton(
                imageResource = R.drawable.ic_share,
                colorResource = R.color.colorTextAccent,
                onClickListener = { performShareDeepLink() }
            )
            hideBottomDivider()
        }
    }

    private fun setWebView() {
        viewBinding.weatherxReportFragmentWebView.apply {
            // JavaScript must be enabled for the page and for the bridge added below.
            @SuppressLint("SetJavaScriptEnabled")
            settings.javaScriptEnabled = true
            // The chrome client reports load progress to progressListener, which drives the
            // progress bar.
            webChromeClient = ProgressBarWebChromeClient(progressListener)
            webViewClient = createWebViewClient()
            addJavascriptInterface(inAppContentJavascriptInterface)
            // History is cleared at setup so that back handling only walks pages loaded in this
            // view.
            clearHistory()
            // Records the initial zoom scale, which onScaleChanged then keeps current.
            currentWebViewScale = scale
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // unused
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only a failure of the main document switches to the error layout; failed
                // sub-resources leave the page shown.
                if (request?.isForMainFrame == true) {
                    setLoadErrorLayout(true)
                }
            }

            override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                super.onScaleChanged(view, oldScale, newScale)
                currentWebViewScale = newScale
            }
        }
    }

    private fun setLoadErrorLayout(shouldShow: Boolean) {
        // The error layout and the web view are shown exclusively: one is visible exactly when the
        // other is hidden.
        viewBinding.weatherxReportFragmentLoadErrorLayout.showOrHideByCondition(shouldShow)
        viewBinding.weatherxReportFragmentWebView.showOrHideByCondition(!shouldShow)
    }

    private fun setErrorTryAgainClickListener() {
        // Try again repeats the full load path, including the cookie and tracker reset.
        viewBinding.weatherxReportFragmentLoadError.errorLayoutTryAgain.setOnClickListener {
            handleDataOrShowError()
        }
    }

    //#endregion

    //#region Actions

    private fun performShareDeepLink() {
        // Does nothing when there is no deep link.
        viewModel.shareText(shareDeepLinkUrl ?: return, fragment = this)
    }

    //#endregion

    //#region Listeners Creation

    private fun createProgressListener(): ProgressBarWebChromeClient.IProgressBarWebViewClientListener {
        return object : ProgressBarWebChromeClient.IProgressBarWebViewClientListener {
            override fun onProgressChanged(newProgress: Int) {
                // The bar stays visible while loading and hides once progress reaches 100.
                viewBinding.weatherxReportFragmentProgress.progress = newProgress
                viewBinding.weatherxReportFragmentProgress.showOrHideByCondition(newProgress != PROGRESS_BAR_MAX)
            }
        }
    }

    private fun createInAppContentJavascriptInterface(): InAppContentJavascriptInterface {
        return object : InAppContentJavascriptInterface() {
            override fun onInvoke(deeplinkString: String) {
                // Deep links sent by page script of the report's origin are handed to ActionInvoker
                // with this fragment as context.
                runIfReportOrigin { ActionInvoker.invoke(deeplinkString, this@WeatherXReportFragment) }
            }

            override fun onShare() {
                // Shares only when a deep link exists and the page has the report's origin;
                // otherwise the call is dropped.
                runIfReportOrigin { viewModel.shareText(shareText = shareDeepLinkUrl ?: return@runIfReportOrigin, fragment = this@WeatherXReportFragment) }
            }
        }
    }

    //#endregion

    //#region Report Page Tracking

    private fun refreshReadingProgressTracker() {
        // Detaching the old listener keeps one tracker per load, so scroll events from an earlier
        // load do not mix with the new one.
        readingProgressTracker?.let {
            viewBinding.weatherxReportFragmentWebView.removeListener(it)
        }
        val newReadingProgressTrackerListener = object : EnhancedWebView.IEnhancedWebViewListener {
            // startTime and lastPercentageReported belong to this listener, so each load starts
            // its session clock and its milestone tracking from zero.
            val startTime = SystemDate.now()
            var lastPercentageReported = 0
            override fun onScrollChanged(
                newHorizontalScroll: Int,
                newVerticalScroll: Int,
                oldHorizontalScroll: Int,
                oldVerticalScroll: Int
            ) {
                // The vertical offset as a percentage of the web view's scroll range.
                val currentPercentage = newVerticalScroll.precentageOf(
                    total = viewBinding.weatherxReportFragmentWebView.scrollRange
                )
                // Scrolling back up or staying level reports nothing; only a new maximum depth
                // counts.
                if (currentPercentage <= lastPercentageReported) {
                    return
                }

                // Picks the highest milestone in the range just passed. Example: last 20 and
                // current 80 give candidates 25, 50 and 75, and only 75 is reported. A later
                // scroll to 90 finds none in 81..90 and reports nothing, though the maximum still
                // moves to 90.
                val mileStone = PROGRESS_MILE_STONES_PERCENTAGE.findLast { milestone ->
                    (lastPercentageReported + 1) <= milestone && milestone <= currentPercentage
                }
                lastPercentageReported = currentPercentage
                if (mileStone == null) {
                    return
                }

                // The event carries the milestone, the whole seconds since this listener was
                // created, and the view model's reportId.
                Tracked.WeatherX.Events.ReportPageScrolling()
                    .sessionTime(SystemDate.now().differenceSinceOtherInSeconds(startTime).toInt())
                    .readingPercentage(mileStone)
                    .reportID(viewModel.reportId)
                    .track()
            }
        }
        viewBinding.weatherxReportFragmentWebView.addListener(newReadingProgressTrackerListener)
        readingProgressTracker = newReadingProgressTrackerListener
    }

    //#endregion

    //#region Helpers

    private fun String.getIsFollowingParameter() =
        Uri.parse(this).getQueryParameter("isFollowing")?.toBoolean() ?: false

    /**
     * Page script calls the bridge off the main thread, so the web view's current page is read on
     * the main thread, and [action] runs only while that page has the report's own origin.
     */
    private fun runIfReportOrigin(action: () -> Unit) {
        viewBinding.weatherxReportFragmentWebView.post {
            if (viewBinding.weatherxReportFragmentWebView.url?.origin() == reportUrl.origin()) action()
        }
    }

    /**
     * Joins scheme, host and port and lowercases the result, so two URLs match only when all three
     * agree, ignoring case.
     */
    private fun String.origin() = Uri.parse(this).run { "$scheme://$host:$port".lowercase() }

    //#endregion
}
