package co.cyranex.cyranex.stories

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.appsflyer.internal.AFb1vSDK
import java.net.URLEncoder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** An empty Stories tab, an in-app article, a deferred install and a web-to-app link (J70, J73, J74). */
@RunWith(ProgramDriver.Runner::class)
class StoriesLinksTest {
    @Test
    fun emptyStoriesAnArticleAndAWebUserLink() {
        CyranexBackend.load("""{"creators": [{"id": "ben", "name": "Ben Rain", "role": "Chaser", "bio": "Rain.", "locations": "Maine",
            "image": {"mediaUrl": "https://assets.cyranex.example/ben.png", "mediaType": "png"}}], "reports": []}""")
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        // J73: the content feed link opens the Stories tab; J70: with no reports it shows an empty feed, not an error.
        ProgramDriver.openLink("cyranex://inapp/content-feed/open")
        assertTrue(ProgramDriver.shows("weatherXNewsFragment_list"))
        assertFalse(ProgramDriver.texts().toString(), ProgramDriver.shows("errorLayout_tryAgain"))

        // J73: an article link opens the article in the web view, with its back button and no error.
        ProgramDriver.openLink("cyranex://inapp/article/open?url=${encode("https://content.cyranex.example/a1")}&analyticsId=a1")
        assertTrue(ProgramDriver.shows("inAppContentArticle_back"))
        assertFalse(ProgramDriver.shows("errorLayout_tryAgain"))
        assertTrue(webViewUrl().toString(), webViewUrl()!!.startsWith("https://content.cyranex.example/a1"))

        // J74: AppsFlyer hands the deep link listener that the app subscribed a deferred deep link (an
        // install from a creator's web page). The web-to-app link then connects the web user, follows
        // the creator of its followUrl, and credits that install to the creator with the deferred link.
        val appsFlyerDeepLinks = (AppsFlyerLib.getInstance() as AFb1vSDK).AFInAppEventType().afErrorLog()
        appsFlyerDeepLinks.valueOf!!.onDeepLinking(DeepLinkResult(DeepLink.AFInAppEventType(JSONObject("{\"deep_link_value\": \"creator-ben\", \"is_deferred\": true}")), null))
        ProgramDriver.openLink("cyranex://inapp/weatherx/connectUser?webUserId=web7&followUrl=${encode("cyranex://inapp/followCreator?id=ben&name=Ben&source=web")}")
        assertEquals("\"web7\"", CyranexBackend.stored("webUserId").toString())
        assertEquals("[\"ben\"]", CyranexBackend.stored("follows").toString())
        val install = CyranexBackend.stored("installs")!!.asJsonArray.single().asJsonObject
        assertEquals("ben" to "creator-ben", install["creatorId"].asString to install["ddl"].asString)
    }

    private fun webViewUrl(): String? {
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(ProgramDriver.activity!!.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")
}
