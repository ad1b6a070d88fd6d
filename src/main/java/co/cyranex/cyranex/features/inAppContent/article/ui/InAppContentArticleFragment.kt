/*
 * Shows one article URL in a WebView with back, share and retry controls, and reports analytics on
 * how the article is read. In onViewCreated, the navigation arguments are copied into fields and
 * the view model. The WebView is then configured and listeners are attached, and the page loads
 * after a cookie is set for its host. Link taps inside the page go through handleUrlLoad, which
 * keeps the article URL in the WebView and sends other non-blank URLs to the view model's external
 * launcher. Page JavaScript can call back through a named interface to run deep links or share,
 * and open duration is timed from onCreate to onDestroy.
 */
package co.cyranex.cyranex.features.inAppContent.article.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentInAppContentArticleBinding
import co.cyranex.cyranex.features.inAppContent.article.di.IInAppContentArticleInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.analyticsId
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentAnalytics
import co.cyranex.cyranex.utils.AnalyticsUtils
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.addJavascriptInterface
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn
import co.cyranex.cyranex.utils.extensions.trySetDarkMode
import co.cyranex.cyranex.utils.webView.IJavascriptInterface
import co.cyranex.cyranex.utils.webView.ProgressBarWebChromeClient
import co.cyranex.cyranex.views.enhancedWebView.EnhancedWebView
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "InAppContentArticleFragment"

private const val PROGRESS_BAR_MAX = 100

/**
 * Slack subtracted in the reach-bottom check, so a scroll that stops a few pixels short of the end
 * still counts as the bottom.
 */
private const val CONTENT_BUFFER_PX = 10

// Cookie key value pair for providing os preview type
private const val OS_COOKIE_ANDROID = "mobileContext=mobileOs=android&build=5079"
private const val SLASH_STRING = "/"

/**
 * Marks openStartTime as not running, and is sent as the duration when reportOpenDuration finds no
 * start time.
 */
private const val NOT_SET = -1L

// Argument keys
private const val IN_APP_CONTENT_ARTICLE_URL = "inAppContentArticleUrl"
private const val IN_APP_CONTENT_SHARE_DEEP_LINK_URL = "inAppContentShareDeepLinkUrl"
private const val IN_APP_CONTENT_ANALYTICS_ID = "inAppContentAnalyticsId"

class InAppContentArticleFragment : CyraNexFragment(), IInAppContentArticleInjectable {

    companion object {
        /**
         * The bundle keys must match the literals read in extractArguments. A null or blank
         * shareDeepLinkUrl keeps the share button hidden on the opened screen.
         */
        fun open(
            fragment: Fragment,
            articleUrl: String,
            analyticsId: String,
            shareDeepLinkUrl: String? = null
        ) {

            fragment.findNavController().navigate(
                R.id.inAppContentArticleFragment,
                bundleOf(
                    "inAppContentArticleUrl" to articleUrl,
                    "inAppContentAnalyticsId" to analyticsId,
                    "inAppContentShareDeepLinkUrl" to shareDeepLinkUrl

                ),
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }

    private lateinit var viewBinding: FragmentInAppContentArticleBinding
    private val viewModel: InAppContentArticleViewModel by viewModel<InAppContentArticleViewModel>()

    /**
     * Stays empty when the argument is missing, and handleDataOrShowError treats that as a bad
     * URL.
     */
    private var articleUrl = ""
    private var shareDeepLinkUrl: String? = null

    /**
     * The listeners are lazy, so they are built on first use in setWebView, after viewBinding
     * exists and the arguments are extracted. The scroll listener reads feedItemAnalyticsId only
     * once, at creation.
     */
    private val progressListener by lazy {
        createProgressListener()
    }

    private val scrollListener by lazy {
        createEnhancedWebViewScrollListener()
    }

    private val reachBottomScrollListener by lazy {
        createReachBottomScrollListener()
    }

    /**
     * Factor from the WebView's content units to screen pixels. It is read in setWebView and
     * updated in onScaleChanged, and the reach-bottom check multiplies contentHeight by it.
     */
    private var currentWebViewScale = 0f

    /**
     * Epoch milliseconds set in onCreate, reset to NOT_SET once reported.
     */
    private var openStartTime: Long = NOT_SET

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentInAppContentArticleBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. Arguments must be in place before setWebView builds the scroll
        // listener with the analytics ID, before setShareButton checks the share link, and before
        // handleDataOrShowError checks the URL.
        extractArguments()
        setProgressBar()
        setWebView()
        setListeners()
        setShareButton()
        handleDataOrShowError()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Timing spans onCreate to onDestroy, not the view's lifetime, so time spent on the back
        // stack with the view destroyed is counted too.
        startOpenDurationCounter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen tracks it again.
        Tracked.IAC.Screens.Article().analyticsId(viewModel.feedItemAnalyticsId).track()
    }

    override fun onDestroy() {
        super.onDestroy()
        reportOpenDuration()
    }

    override fun handleBackPress() {
        // Steps back through pages opened inside the WebView first. Only when there is no web
        // history does the fragment's own back handling run.
        if (viewBinding.inAppContentArticleWebView.canGoBack())
            viewBinding.inAppContentArticleWebView.goBack()
        else
            super.handleBackPress()
    }

    //region Setters
    private fun setListeners() {
        viewBinding.inAppContentArticleBack.setOnClickListener {
            performBackButtonClick()
        }

        viewBinding.inAppContentArticleShare.setOnClickListener {
            performShareDeepLink()
        }

        viewBinding.inAppContentArticleLoadError.errorLayoutTryAgain.setOnClickListener {
            // Retry repeats the whole load path, including the cookie step and hiding the error
            // layout.
            handleDataOrShowError()
        }
    }

    private fun extractArguments() {
        arguments?.getString("inAppContentArticleUrl")?.let {
            articleUrl = it
        }

        arguments?.getString("inAppContentAnalyticsId")?.let {
            viewModel.feedItemAnalyticsId = it
        }

        shareDeepLinkUrl =
            arguments?.getString("inAppContentShareDeepLinkUrl")
    }

    private fun setLoadErrorLayout(shouldShow: Boolean) {
        // The error layout and the WebView are always set to opposite visibility.
        viewBinding.inAppContentArticleLoadErrorLayout.showOrHideByCondition(shouldShow)
        viewBinding.inAppContentArticleWebView.showOrHideByCondition(!shouldShow)
    }

    private fun setProgressBar() {
        viewBinding.inAppContentArticleProgress.max = PROGRESS_BAR_MAX
    }

    private fun setWebView() {
        viewBinding.inAppContentArticleWebView.apply {
            settings.javaScriptEnabled = true
            webChromeClient = ProgressBarWebChromeClient(progressListener)
            webViewClient = createWebViewClient()
            addJavascriptInterface(InAppContentArticleJavascriptInterface())
            clearHistory()
            addListener(scrollListener)
            addListener(reachBottomScrollListener)
            // Initial scale taken before any onScaleChanged call, so the reach-bottom check has a
            // factor from the first scroll.
            currentWebViewScale = this.scale
            trySetDarkMode(this.context.isDarkThemeOn())
        }
    }

    private fun setMobileContextCookie() {
        CookieManager.getInstance().apply {
            acceptCookie()
            // Set for the article's host before loadUrl, so the first page request already carries
            // it.
            setCookie(
                Uri.parse(articleUrl).host,
                "mobileContext=mobileOs=android&build=5079"
            )
            setAcceptThirdPartyCookies(viewBinding.inAppContentArticleWebView, true)
        }
    }

    private fun setShareButton(shouldShow: Boolean = true) {
        // The button shows only when the caller allows it and a non-blank share link was passed.
        // showBadUrlErrorAndLog passes false.
        viewBinding.inAppContentArticleShare.showOrHideByCondition(shouldShow && !shareDeepLinkUrl.isNullOrBlank())
    }
    //endregion

    //region Handlers
    private fun handleUrlLoad(urlToLoad: String?): Boolean {
        // The return value tells the WebView whether to skip loading. It is true for null or blank
        // URLs (nothing loads) and for external links (handed to the launcher), and false only for
        // the article URL itself.
        viewBinding.inAppContentArticleWebView.show()

        when {
            urlToLoad.isNullOrBlank() -> {
                return true
            }
            // Trailing slashes are ignored, so the article URL with or without a final slash still
            // loads inside the WebView.
            urlToLoad.removeSuffix("/") == articleUrl.removeSuffix("/") -> {
                InAppContentAnalytics.reportInAppContentArticleWebDeepLinkExecuted(viewModel.feedItemAnalyticsId)
                return false
            }
            else -> {
                // When the fragment is detached the external launch is skipped, but the click is
                // still reported.
                context?.let {
                    viewModel.loadUrlExternally(urlToLoad, it)
                }
                InAppContentAnalytics.reportInAppContentArticleExternalLinkClicked(viewModel.feedItemAnalyticsId)
                return true
            }
        }
    }

    private fun handleDataOrShowError() {
        when {
            // Blank covers both a missing argument and a whitespace-only one, and no load is
            // attempted in either case.
            articleUrl.isBlank() -> {
                showBadUrlErrorAndLog()
            }
            else -> {
                setMobileContextCookie()

                setLoadErrorLayout(false)
                viewBinding.inAppContentArticleWebView.loadUrl(articleUrl)
            }
        }
    }

    private fun performBackButtonClick() {
        InAppContentAnalytics.reportInAppContentArticleBackButtonClicked(viewModel.feedItemAnalyticsId)
        super.handleBackPress()
    }

    private fun performShareDeepLink() {
        shareDeepLinkUrl?.let {
            viewModel.shareText(it, this@InAppContentArticleFragment)
        }

        InAppContentAnalytics.reportInAppContentArticleItemShared(viewModel.feedItemAnalyticsId)
    }

    private fun startOpenDurationCounter() {
        openStartTime = System.currentTimeMillis()
    }

    private fun reportOpenDuration() {
        // Example: a start at 1000 ms and a destroy at 4500 ms report 3500. The also block returns
        // the old start before resetting it, so the subtraction still uses 1000, and a later call
        // reports NOT_SET.
        val duration = when (openStartTime != NOT_SET) {
            true -> System.currentTimeMillis() - openStartTime.also { openStartTime = NOT_SET }
            else -> NOT_SET
        }
        InAppContentAnalytics.reportInAppContentArticleArticleClosed(
            duration,
            viewModel.feedItemAnalyticsId
        )
    }
    //endregion

    //region Listeners creation
    private fun createEnhancedWebViewScrollListener() =
        Tracked.IAC.Events.ArticleScrolled().analyticsId(viewModel.feedItemAnalyticsId)
            .let { AnalyticsUtils.getReportOnScrollEnhancedWebViewListener(it) }

    private fun createProgressListener() =
        object : ProgressBarWebChromeClient.IProgressBarWebViewClientListener {
            override fun onProgressChanged(newProgress: Int) {
                viewBinding.inAppContentArticleProgress.apply {
                    progress = newProgress
                    // The bar stays visible until progress is exactly 100, then hides.
                    showOrHideByCondition(newProgress != PROGRESS_BAR_MAX)
                }
            }
        }

    private fun createReachBottomScrollListener() =
        object : EnhancedWebView.IEnhancedWebViewListener {
            override fun onScrollChanged(
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Content height times scale gives pixels. For example, contentHeight 2000 at
                // scale 2.0 is 4000; minus a 1500 px view and the 10 px buffer that gives 2490, so
                // any scrollY of 2490 or more counts. The check runs on every scroll change, so
                // each scroll event past that point reports again.
                if (getCurrentWebViewHeightInPixels() - viewBinding.inAppContentArticleWebView.height - CONTENT_BUFFER_PX <= scrollY) {
                    InAppContentAnalytics.reportInAppContentArticleBottomReached(viewModel.feedItemAnalyticsId)
                }
            }

            private fun getCurrentWebViewHeightInPixels() =
                viewBinding.inAppContentArticleWebView.contentHeight * currentWebViewScale
        }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Both overloads route to handleUrlLoad, so link handling is the same whichever one
             * the platform calls.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean = handleUrlLoad(request?.url.toString())


            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean =
                handleUrlLoad(url)

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only failures of the page itself show the error layout; failed images, scripts
                // or subframes leave the page visible.
                if (request?.isForMainFrame == true) {
                    setLoadErrorLayout(true)
                }
            }

            @Suppress("DEPRECATION")
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // From API 23 on, errors are handled by the request-based overload
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    setLoadErrorLayout(true)
                }
            }

            override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
                super.onScaleChanged(view, oldScale, newScale)
                // Kept current so the reach-bottom pixel math follows zoom changes.
                currentWebViewScale = newScale
            }
        }
    }

    /**
     * Exposed to the page's JavaScript under the name below. Only methods marked
     * JavascriptInterface can be called from the page.
     */
    inner class InAppContentArticleJavascriptInterface : IJavascriptInterface {

        override val name: String = "InAppContentMobile"

        @JavascriptInterface
        fun invoke(deeplinkString: String) {
            // Hands the string from the page to ActionInvoker through the view model.
            viewModel.executeDeepLinkIntent(deeplinkString, this@InAppContentArticleFragment)
        }

        @JavascriptInterface
        fun share() = shareDeepLinkUrl?.let {
            viewModel.shareText(it, this@InAppContentArticleFragment)
        }
    }
    //endregion

    //region Logs
    private fun showBadUrlErrorAndLog() {
        // Only the bad-URL layout is shown here, and the WebView's visibility is left as it was.
        viewBinding.inAppContentArticleBadUrlErrorLayout.show()
        setShareButton(false)
        LoggerFactory.get.error(
            "InAppContentArticleFragment",
            "Error occurred while trying to load article - empty url (analyticsId = ${viewModel.feedItemAnalyticsId}."
        )
    }
    //endregion
}
