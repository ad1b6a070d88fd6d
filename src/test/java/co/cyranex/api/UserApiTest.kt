/*
 * Exercises the user calls: sign-in, token refresh, settings, profile, features, organization data
 * and device registration, against a backend reset before each test. Each test reads the result
 * back either through another API call or straight from the backend's stored JSON. The last two
 * tests also build a custom call to check how a POST's parameters are sent, and check that
 * deleting a device twice ends in a 404.
 */
package co.cyranex.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.CyranexBackend
import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.api.internalBackendApi.users.devices.deleteDevice.DeleteDeviceApiFactory
import co.cyranex.api.internalBackendApi.users.devices.registerPush.UserNotificationsApiFactory
import co.cyranex.api.internalBackendApi.users.effectiveFeatures.EffectiveFeaturesApiFactory
import co.cyranex.api.internalBackendApi.users.enterpriseSignIn.EnterpriseSignInApiFactory
import co.cyranex.api.internalBackendApi.users.me.MeApiFactory
import co.cyranex.api.internalBackendApi.users.organizationSettings.OrganizationSettingsApiFactory
import co.cyranex.api.internalBackendApi.users.organizationUsers.OrganizationUsersApiFactory
import co.cyranex.api.internalBackendApi.users.refreshToken.RefreshTokenApiFactory
import co.cyranex.api.internalBackendApi.users.settings.NotificationsMuted
import co.cyranex.api.internalBackendApi.users.settings.SettingsResponse
import co.cyranex.api.internalBackendApi.users.settings.UserSettingsApiFactory
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherUnitType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.network.NetworkCallExecutorFactory
import co.cyranex.network.NetworkUrlBuilderFactory
import co.cyranex.network.ServerErrorException
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility
import co.cyranex.persistence.securedData.HYPSecuredData
import co.cyranex.persistence.securedData.SecuredDataKey
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The internal backend's user calls through their factories against the stand-in backend; the
 * calls send an empty jwt, so the backend answers them as its anonymous user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserApiTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        CyranexBackend.start().reset()
    }

    @Test
    fun signInStoresTheTokenOfTheUser() = runBlocking {
        val response = EnterpriseSignInApiFactory.get.signIn("pilot@example.com", "secret", context)

        // A JWT's second dot-separated part is its base64url payload; getUrlDecoder also accepts
        // the unpadded form that JWTs use.
        val payload = String(Base64.getUrlDecoder().decode(response.token.split('.')[1]))
        assertTrue(payload, payload.contains("\"sub\":\"pilot@example.com\""))
        // Sign-in must also store the returned token in HYPSecuredData under SecuredDataKey.Token.
        assertEquals(response.token, HYPSecuredData.getString(SecuredDataKey.Token, context))
    }

    @Test
    fun refreshTokenIsAnswered() {
        // A block body keeps the test's return type Unit whatever refreshToken returns; the test
        // passes when the call does not throw.
        runBlocking { RefreshTokenApiFactory.get.refreshToken() }
    }

    @Test
    fun patchedSettingsAreReadBack() = runBlocking {
        val api = UserSettingsApiFactory.get
        val units = mapOf(WeatherUnitType.Temperature to WeatherUnits.Fahrenheit, WeatherUnitType.Speed to WeatherUnits.Knots)

        // Custom units of Fahrenheit and knots and a mix of muted channels, true, false, true, so
        // the read-back below can tell each field apart.
        api.patchSettings(SettingsResponse(UnitSystem.Custom(units), NotificationsMuted(email = true, sms = false, pushNotification = true)))
        val settings = api.getSettings("anonymous")

        assertEquals(units, settings.units.unitMap)
        assertEquals(listOf(true, false, true), settings.notificationsMuted!!.run { listOf(email, sms, pushNotification) })
    }

    @Test
    fun meGivesTheUsersSettings() = runBlocking {
        val settings = MeApiFactory.get.get().user.settings

        // With no patch made, the backend's settings are metric with push notifications not muted.
        assertEquals(UnitSystem.Metric.unitMap, settings.units.unitMap)
        assertFalse(settings.notificationsMuted!!.pushNotification)
    }

    @Test
    fun effectiveFeaturesAreTheOrganizations() = runBlocking {
        CyranexBackend.load("""{"features": ["LIGHTNING", "METAR-TAF"]}""")

        val features = EffectiveFeaturesApiFactory.get.get()

        // LIGHTNING and METAR-TAF turn on hasLightning and hasMetar; hasIntercom stays false
        // because its feature is absent.
        assertEquals(listOf(true, true, false), listOf(features.hasLightning, features.hasMetar, features.hasIntercom))
    }

    @Test
    fun organizationSettingsCarryTheLightningPerimeters() = runBlocking {
        // Before the load the organization has no perimeters at all, so the field is null rather
        // than empty.
        assertNull(OrganizationSettingsApiFactory.get.get().account.settings.lightningPerimeters)
        CyranexBackend.load(
            """{"account": {"lightningPerimeters": {"radiuses": [8000, 16000],
                "metadata": [{"radius": 8000, "color": "#FF0000"}, {"radius": 16000, "color": "#FFA500"}]}}}"""
        )

        val perimeters = OrganizationSettingsApiFactory.get.get().account.settings.lightningPerimeters!!

        // The integer radii in the JSON come back as doubles.
        assertEquals(listOf(8000.0, 16000.0), perimeters.radiuses)
        assertEquals(listOf("#FF0000", "#FFA500"), perimeters.metaData.map { it.hexColor })
    }

    @Test
    fun organizationUsersAreTheBackendsUsers() = runBlocking {
        // Reading the settings of a new user id makes the backend know that user, so two ids give
        // two organization users.
        listOf("alice", "bob").forEach { UserSettingsApiFactory.get.getSettings(it) }

        assertEquals(2, OrganizationUsersApiFactory.get.getUsers().users.size)
    }

    @Test
    fun pushTokenRegistersTheDevice() = runBlocking {
        UserNotificationsApiFactory.get.updateFirebasePushToken("fcm-token", "device-1", "105")

        // The backend stores devices per user, keyed by device id, here under the anonymous user.
        val device = CyranexBackend.stored("devices", "anonymous")!!.asJsonObject.getAsJsonObject("device-1")
        assertEquals("fcm-token", device["fcmPushToken"].asString)
        assertEquals("ANDROID", device["platform"].asString)
    }

    @Test
    fun postOfItsOwnMethodAbilitySendsItsParametersInTheBody() = runBlocking {
        // An anonymous subclass builds a POST from bare abilities, with no factory, to show where
        // its parameters end up.
        val call = object : BaseInternalBackendNetworkCall() {
            init {
                abilities.addAll(
                    listOf(
                        HttpMethodAbility("POST"),
                        PathAbility("/v4/users/me/devices/device-2"),
                        ParameterAbility("platform", "ANDROID"),
                        ParameterAbility("fcmPushToken", "fcm-token"),
                    )
                )
            }
        }

        val url = NetworkUrlBuilderFactory.get.getUrl(call.abilities)
        NetworkCallExecutorFactory.get.execute(call)

        // Only jwt is in the query string, so platform and fcmPushToken are not; the stored token
        // below shows they still reached the backend, in the body.
        assertEquals(listOf("jwt"), url.queryParameterNames.toList())
        val device = CyranexBackend.stored("devices", "anonymous")!!.asJsonObject.getAsJsonObject("device-2")
        assertEquals("fcm-token", device["fcmPushToken"].asString)
    }

    @Test
    fun deletedDeviceIsGoneAndCannotBeDeletedAgain() = runBlocking {
        UserNotificationsApiFactory.get.updateFirebasePushToken("fcm-token", "device-1", "105")

        DeleteDeviceApiFactory.get.deleteDevice("device-1")

        assertFalse(CyranexBackend.stored("devices", "anonymous")!!.asJsonObject.has("device-1"))
        // assertThrows takes a plain lambda, so the suspend call needs its own runBlocking inside
        // the outer one.
        val error = assertThrows(ServerErrorException::class.java) { runBlocking { DeleteDeviceApiFactory.get.deleteDevice("device-1") } }
        assertEquals(404, error.code)
    }
}
