package co.cyranex.cyranex.stories

import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.R
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.utils.webView.InAppContentJavascriptInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The Stories tab and what it leads to: creators, reports, articles and web-to-app links (J70-J74). */
@RunWith(ProgramDriver.Runner::class)
class StoriesTest {
    private val now = System.currentTimeMillis()

    /** Two creators and [count] reports, newest first: "Report 1" an hour old, then one more hour each; odd ones Ana's. */
    private fun loadStories(count: Int) = CyranexBackend.load(
        """{"creators": [
            {"id": "ana", "name": "Ana Storm", "role": "Meteorologist", "bio": "Clouds.", "locations": "Boston", "followers": 3,
             "image": {"mediaUrl": "https://assets.cyranex.example/ana.png", "mediaType": "png"}},
            {"id": "ben", "name": "Ben Rain", "role": "Chaser", "bio": "Rain.", "locations": "Maine", "followers": 1,
             "image": {"mediaUrl": "https://assets.cyranex.example/ben.png", "mediaType": "png"}}],
           "reports": [${(1..count).joinToString(",") { report(it) }}]}"""
    )

    private fun report(i: Int) = """{"id": "r$i", "creatorId": "${if (i % 2 == 1) "ana" else "ben"}", "title": "Report $i",
        "createDate": ${now - i * HOUR}, "location": "Boston", "videoUrl": "https://stories.cyranex.example/r$i",
        "shareUrl": "https://stories.cyranex.example/share/r$i",
        "coverMedia": {"mediaUrl": "https://assets.cyranex.example/r$i.png", "mediaType": "png"}}"""

    private fun startOnTheMainScreen() {
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }
    }

    private fun shown(text: String) = text in ProgramDriver.texts()

    private fun webView(): WebView? = ProgramDriver.activity!!.window.decorView.let { root ->
        fun find(view: android.view.View): WebView? = view as? WebView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(root)
    }

    private fun webViewUrl(): String? = webView()?.let { shadowOf(it).lastLoadedUrl }

    @Test
    fun storiesPageOnCreatorsAreFollowedAndReportsOpenAndShare() {
        loadStories(15)
        startOnTheMainScreen()

        // J70: the Stories tab shows the first page (three header reports, then the feed, ten a page)
        // and loads the next page when the list reaches its end.
        ProgramDriver.tap("WeatherNewsTab")
        assertTrue(ProgramDriver.texts().toString(), shown("Report 1") && shown("Report 4"))
        assertFalse(shown("Report 15"))
        val list = ProgramDriver.activity!!.findViewById<RecyclerView>(R.id.weatherXNewsFragment_list)
        repeat(2) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            ProgramDriver.settle()
        }
        assertTrue(ProgramDriver.texts().toString(), shown("Report 15"))

        // J71: the creator's page (the card's creator link) lists their reports; a follow shows
        // after reload, and an unfollow asks first.
        ProgramDriver.openLink("cyranex://inapp/weatherxCreator/open?id=ana")
        assertEquals("Ana Storm", ProgramDriver.textOf("weatherxCreatorDetailsLayout_name"))
        assertTrue(ProgramDriver.texts().toString(), shown("8 reports"))
        assertTrue(ProgramDriver.texts().toString(), listOf("Report 1", "Report 3", "Report 5").all { ProgramDriver.shows(it) })
        ProgramDriver.tap("Follow")
        assertEquals("[\"ana\"]", CyranexBackend.stored("follows").toString())
        ProgramDriver.openLink("cyranex://inapp/weatherxCreator/open?id=ana")
        assertTrue(ProgramDriver.texts().toString(), shown("Following"))
        ProgramDriver.tap("Following")
        ProgramDriver.tap("confirmationSheet_positive")
        assertEquals("[]", CyranexBackend.stored("follows").toString())
        assertTrue(shown("Follow"))

        // J72: a report opens in the web view under its title, with no error, and is counted as
        // viewed; share hands its link to the system's share sheet.
        ProgramDriver.tap("Report 1")
        assertTrue(ProgramDriver.shows("Weather report"))
        assertFalse(ProgramDriver.shows("errorLayout_tryAgain"))
        assertTrue(webViewUrl().toString(), webViewUrl()!!.startsWith("https://stories.cyranex.example/r1"))
        assertEquals("{\"r1\":1}", CyranexBackend.stored("views").toString())
        ProgramDriver.tap("titleToolbar_actionImageButton")
        val chooser = ProgramDriver.handedOver.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://stories.cyranex.example/share/r1"))

        // A page of another site, reached by a link inside the report, calls the page's bridge to
        // no effect; the report's own page opens a creator through it.
        val webView = webView()!!
        val bridge = shadowOf(webView).getJavascriptInterface("InAppContentMobile") as InAppContentJavascriptInterface
        webView.loadUrl("https://elsewhere.example/page")
        bridge.invoke("cyranex://inapp/weatherxCreator/open?id=ben")
        ProgramDriver.settle()
        assertFalse(ProgramDriver.texts().toString(), ProgramDriver.shows("weatherxCreatorDetailsLayout_name"))
        webView.loadUrl("https://stories.cyranex.example/r1")
        bridge.invoke("cyranex://inapp/weatherxCreator/open?id=ben")
        ProgramDriver.settle()
        assertEquals("Ben Rain", ProgramDriver.textOf("weatherxCreatorDetailsLayout_name"))
    }

    companion object {
        const val HOUR = 60 * 60 * 1000L
    }
}
