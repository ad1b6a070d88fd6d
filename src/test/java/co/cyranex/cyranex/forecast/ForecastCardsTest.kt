package co.cyranex.cyranex.forecast

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.R
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.StartTest.Companion.DAY
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The feed's cards that a remote config's card list brings in (the map card), the lightning card
 * before and after a purchase, and the reorder screen, on Boston in a thunderstorm.
 */
@RunWith(ProgramDriver.Runner::class)
class ForecastCardsTest {
    private fun feed() = ProgramDriver.activity!!.findViewById<ViewGroup>(R.id.weatherForecastFragment_innerContainer)

    /** The shown views of the feed, top to bottom, by class; a container by its first shown child's class. */
    private fun cards(): List<String> = (0 until feed().childCount).map { feed().getChildAt(it) }.filter { it.isShown && it.height > 0 }.map { card ->
        if (card.javaClass == android.widget.LinearLayout::class.java)
            (card as ViewGroup).let { c -> (0 until c.childCount).map { c.getChildAt(it) }.first { it.isShown }.javaClass.simpleName }
        else card.javaClass.simpleName
    }

    private fun fragments(): List<String> {
        fun walk(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + walk(it.childFragmentManager) }
        return walk((ProgramDriver.activity as FragmentActivity).supportFragmentManager).filter { it.isVisible }.map { it.javaClass.simpleName }
    }

    private fun texts(view: View): List<String> = listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString()) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun lightningTeaserThenPremiumCardMapCardOpensTheMapAndAReorderIsSavedAndFollowed() {
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(42.3601, -71.0589, listOf(now - 2 * DAY, now + 20 * DAY),
            mapOf("temp" to listOf(24.0, 24.0), "precipitation" to listOf(6.0, 6.0), "precipitation_type" to listOf(1.0, 1.0), "humidity" to listOf(90.0, 90.0)))
        CyranexBackend.load("""{"remoteConfig": {"forecast_feed_items_order": "[{\"component\":\"forecastRealtime\",\"afterComponent\":\"TOP\"},
            {\"component\":\"lightningsCard\",\"afterComponent\":\"forecastRealtime\"},{\"component\":\"nowcastCard\"},
            {\"component\":\"hourlySummaryCard\",\"orderDisplayName\":\"reorder_outlookandhourly\"},
            {\"component\":\"dailyCard\",\"orderDisplayName\":\"forecast_14days\"},{\"component\":\"mapCard\",\"orderDisplayName\":\"Map\"}]",
            "update_user_debounce_interval_seconds": 0}}""")
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        // The user's order from onboarding, less the cards that the remote config's list leaves out.
        // J18: Boston's strikes bring the lightning card; the user is not premium, so its teaser shows.
        // J19: the map card, which the remote config's list brings in
        assertEquals(listOf("RealtimeView", "NowcastFeedCardView", "HourlySummaryCard", "NextDaysCardView", "LightningNoPremiumAlert", "MapCardView"), cards())
        ProgramDriver.tap("mapCard_clickOverlay")
        assertTrue(fragments().toString(), "MapFragment" in fragments() && ProgramDriver.shows("mapFragment_mapContainer"))

        // J18: a purchase, found when the app comes back to the foreground (here through the reorder link)
        CyranexBackend.recordPurchase("cyranex.premium.yearly", Date(now + 30 * DAY))
        ProgramDriver.home()
        // J22: the reorder screen; the 14 days row dragged above the outlook and hourly row, as the
        // fragment's ItemTouchHelper hands the drag to its callback
        ProgramDriver.openLink("cyranex://internal/weatherfeedorder/edit")
        val list = ProgramDriver.activity!!.findViewById<RecyclerView>(R.id.weatherForecastReorderFragment_list)
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // The realtime row stays in place: it is not draggable
        assertFalse(callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(2)!!))
        // The list fills the screen under the toolbar and Done: the 14 days row is scrolled onto it
        list.scrollToPosition(3)
        ProgramDriver.settle()
        val daily = list.findViewHolderForAdapterPosition(3)!!
        assertTrue(callback.onMove(list, daily, list.findViewHolderForAdapterPosition(2)!!))
        callback.clearView(list, daily)
        ProgramDriver.settle()
        ProgramDriver.tap("weatherForecastReorderFragment_done")
        // The new order at the backend (/updateUserRequest) and in the feed; J18: the premium card with the strike's time and distance
        assertEquals(listOf("forecastRealtime", "nowcastCard", "dailyCard", "hourlySummaryCard", "lightningsCard", "mapCard"),
            CyranexBackend.stored("user")!!.asJsonObject.getAsJsonArray("cardOrder").map { it.asString })
        assertEquals(listOf("RealtimeView", "NowcastFeedCardView", "NextDaysCardView", "HourlySummaryCard", "LightningPremiumAlert", "MapCardView"), cards() - "InAppPurchaseCard")
        val premium = ProgramDriver.activity!!.findViewById<View>(R.id.premiumLightningAlertView_distance).parent as View
        assertTrue(texts(premium).toString(), texts(premium).any { Regex("\\d\\d/\\d\\d \\d+:\\d\\d").matches(it) } &&
            texts(premium).any { Regex("\\d+\\.\\d\\d (km|mi) away").matches(it) })
    }
}
