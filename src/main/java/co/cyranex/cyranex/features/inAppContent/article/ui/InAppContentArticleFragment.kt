package co.cyranex.cyranex.features.inAppContent.article.ui

private const val TAG = "InAppContentArticleFragment"

private const val PROGRESS_BAR_MAX = 100

private const val CONTENT_BUFFER_PX = 10

// Cookie key value pair for providing os preview type
private const val OS_COOKIE_ANDROID = "mobileContext=mobileOs=android&build=5079"
private const val SLASH_STRING = "/"

private const val NOT_SET = -1L

// Argument keys
private const val IN_APP_CONTENT_ARTICLE_URL = "inAppContentArticleUrl"
/**
 * Bundle keys: the code that writes arguments and the code that reads them must share these exact
 * strings.
 */
private const val IN_APP_CONTENT_SHARE_DEEP_LINK_URL = "inAppContentShareDeepLinkUrl"
private const val IN_APP_CONTENT_ANALYTICS_ID = "inAppContentAnalyticsId"
