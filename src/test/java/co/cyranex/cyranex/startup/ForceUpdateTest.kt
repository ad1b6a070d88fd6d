package co.cyranex.cyranex.startup

import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.infra.forceUpdateActivity.ForceUpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(ProgramDriver.Runner::class)
class ForceUpdateTest {
    /**
     * J3 and J7: remote config's minimum version, fetched from the backend, is above the app's, so
     * the launcher opens the force update screen, whose button hands the store the app's page.
     */
    @Test
    fun aMinimumVersionAboveTheAppsBlocksItAndUpdateOpensTheStore() {
        CyranexBackend.load("""{"remoteConfig": {"min_android_app_version_code": 7000}}""")

        ProgramDriver.start()
        assertEquals(ForceUpdateActivity::class.java, ProgramDriver.activity?.javaClass)

        ProgramDriver.tap("forceUpdateActivity_button")
        assertEquals("market://details?id=co.cyranex.cyranex", ProgramDriver.handedOver.single().data.toString())
    }
}
