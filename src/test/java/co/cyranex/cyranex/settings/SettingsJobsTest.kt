package co.cyranex.cyranex.settings

import android.content.res.Configuration
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.services.webUrlLauncher.ui.WebViewActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The settings jobs from the toolbar's gear on the Forecast tab, with Boston's temperature loaded as
 * 20 °C for the whole run.
 */
@RunWith(ProgramDriver.Runner::class)
class SettingsJobsTest {
    @Test
    fun linksHubThemeUnitsAndLanguage() {
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(42.3601, -71.0589, listOf(now - 2 * StartTest.DAY, now + 20 * StartTest.DAY), mapOf("temp" to listOf(20.0, 20.0)))
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }
        assertEquals("20", ProgramDriver.textOf("realtimeView_temperature"))

        // J80: the location permission link hands the app's details page to the system settings.
        ProgramDriver.openLink("cyranex://inapp/appSettings/permissions/location/show")
        val settings = ProgramDriver.handedOver.last()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:co.cyranex.cyranex", settings.dataString)

        // J79: a named external link and a web link open in the app's web view (no custom tabs here).
        ProgramDriver.openLink("cyranex://internal/external-link/open?id=privacy")
        assertEquals("https://www.weatherco.example/consumer-app-privacy-policy", webViewUrl())
        closeWebView()
        ProgramDriver.openLink("cyranex://internal/url/open?target=https%253A%252F%252Fexample.com%252Fa&isExternal=true")
        assertEquals("https://example.com/a", webViewUrl())
        closeWebView()

        // J75: the gear opens the hub, with its entries and the current choices.
        ProgramDriver.tap("mainNavigationToolbar_settingsButton")
        val hub = ProgramDriver.texts()
        listOf("Ads free", "Units and language", "App theme", "Notifications", "Privacy policy", "Terms of service")
            .forEach { assertTrue("$it in $hub", it in hub) }
        assertEquals("Metric", ProgramDriver.textOf("settingsFragment_unitsLanguageSelectedUnit"))

        // J78: a dark theme is applied at once and shown as the choice.
        ProgramDriver.tap("settingsFragment_appThemeView")
        ProgramDriver.tap("appThemeFragment_darkThemeView")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val uiMode = ProgramDriver.activity!!.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        assertEquals(Configuration.UI_MODE_NIGHT_YES, uiMode)
        ProgramDriver.tap("titleToolbar_backButton")
        assertEquals("Dark", ProgramDriver.textOf("settingsFragment_appThemeSelected"))

        // J76: imperial units, saved on leaving their screen, reload the feed in °F (20 °C = 68 °F).
        ProgramDriver.tap("settingsFragment_unitsLanguageView")
        // J76: custom units have their toolbar's title on top, above the unit selectors.
        ProgramDriver.tap("unitsSettingsFragment_customView")
        assertTrue(ProgramDriver.shows("Custom units"))
        assertTrue(ProgramDriver.showsAbove("customUnitsFragment_toolbar", "customUnitsFragment_customPrecipitationSelector"))
        ProgramDriver.tap("titleToolbar_backButton")
        ProgramDriver.tap("unitsSettingsFragment_imperialView")
        ProgramDriver.tap("titleToolbar_backButton")
        assertEquals("Imperial", ProgramDriver.textOf("settingsFragment_unitsLanguageSelectedUnit"))
        ProgramDriver.tap("titleToolbar_backButton")
        assertEquals("68", ProgramDriver.textOf("realtimeView_temperature"))

        // J77: a language chosen under units is saved and used after the restart that it asks for.
        ProgramDriver.tap("mainNavigationToolbar_settingsButton")
        ProgramDriver.tap("settingsFragment_unitsLanguageView")
        ProgramDriver.tap("unitsSettingsFragment_languageView")
        ProgramDriver.tap("Deutsch")
        ProgramDriver.tap("languagesFragment_confirm")
        ProgramDriver.tap("confirmationSheet_positive")
        assertEquals(MainActivity::class.java, ProgramDriver.activity?.javaClass)
        assertEquals("de", Locale.getDefault().language)
        assertEquals("68", ProgramDriver.textOf("realtimeView_temperature"))
        assertTrue(ProgramDriver.shows("realtimeView_temperature") && ProgramDriver.shows("realtimeView_weatherDescription"))
        ProgramDriver.tap("mainNavigationToolbar_settingsButton")
        ProgramDriver.tap("settingsFragment_unitsLanguageView")
        assertEquals("Deutsch", ProgramDriver.textOf("unitsSettingsFragment_languageHint"))

        // J46: the notification settings' shortcut to the alerts center opens its Settings tab.
        ProgramDriver.tap("titleToolbar_backButton")
        ProgramDriver.tap("settingsFragment_notificationsView")
        assertTrue(ProgramDriver.shows("Alerts center"))
        ProgramDriver.tap("pushNotificationsSettingsFragment_alertCenterShortcut")
        assertTrue(ProgramDriver.shows("alertsManagementFragment_alertsList"))
    }

    private fun closeWebView() {
        assertEquals(WebViewActivity::class.java, ProgramDriver.activity?.javaClass)
        ProgramDriver.activity!!.finish()
        ProgramDriver.settle()
    }

    private fun webViewUrl(): String? =
        ProgramDriver.activity?.findViewById<android.webkit.WebView>(co.cyranex.cyranex.R.id.webViewActivity_webView)?.url
}
