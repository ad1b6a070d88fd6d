package co.cyranex.api

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import co.cyranex.api.weather.historical.HistoricalWeatherApiFactory
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherUnits
import co.cyranex.network.ServerErrorException
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.security.KeyStore
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The historical weather call as the app makes it: through HistoricalWeatherApiFactory and the shared
 * NetworkCallExecutor, against a local HTTPS server that the manifest's weather base path points at.
 */
@RunWith(RobolectricTestRunner::class)
class HistoricalWeatherApiTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun pointWeatherBasePathAtLocalServer() {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData = Bundle().apply {
            putString("HYPWeatherBasePath", "localhost:${LocalBackend.port}")
        }
    }

    @Test
    fun historicalPointsAreDecodedFromTheBackendAnswer() = runBlocking {
        LocalBackend.answer(
            200,
            """[{"temp": {"value": 21.5, "units": "C"}, "observation_time": {"value": 1714557600000}},
               {"temp": {"value": 19.0, "units": "C"}, "observation_time": {"value": 1714561200000}}]"""
        )

        val points = HistoricalWeatherApiFactory.get(context).getHistoricalWeather(
            Coordinate(32.0853, 34.78177), Date(1714550000000), Date(1714570000000), context, UnitSystem.Metric
        )

        assertEquals(listOf(21.5, 19.0), points.map { it.temperature!!.amount })
        assertEquals(WeatherUnits.Celsius, points[0].temperature!!.units)
        assertEquals(Date(1714561200000), points[1].observationTime.value)
        val request = LocalBackend.lastRequest!!
        assertEquals("/weather/v1/weather/historical/station", request.path)
        val query = request.query.split("&")
        assertTrue(query.containsAll(listOf("lat=32.0853", "lon=34.78177", "unit_system=si")))
    }

    @Test
    fun errorAnswerEndsInServerErrorException() = runBlocking {
        LocalBackend.answer(503, "backend is down")

        try {
            HistoricalWeatherApiFactory.get(context).getHistoricalWeather(
                Coordinate(32.0853, 34.78177), Date(1714550000000), Date(1714570000000), context
            )
            fail("expected a ServerErrorException")
        } catch (e: ServerErrorException) {
            assertEquals(ServerErrorException(503, "backend is down"), e)
        }
    }

    /**
     * One HTTPS server for the test run, with a certificate that keytool makes for localhost and that
     * the JVM's trust store settings name, so the real OkHttp client trusts it.
     */
    private object LocalBackend {
        private const val PASSWORD = "localhost"
        private var status = 200
        private var body = ""
        var lastRequest: URI? = null
            private set

        private val server: HttpsServer by lazy {
            val keyStoreFile = createKeyStore()
            System.setProperty("javax.net.ssl.trustStore", keyStoreFile.path)
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            val keyStore = KeyStore.getInstance("PKCS12").apply {
                keyStoreFile.inputStream().use { load(it, PASSWORD.toCharArray()) }
            }
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore, PASSWORD.toCharArray()) }.keyManagers
            HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
                createContext("/") { exchange ->
                    lastRequest = exchange.requestURI
                    val bytes = body.toByteArray()
                    exchange.sendResponseHeaders(status, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                }
                start()
            }
        }

        val port: Int get() = server.address.port

        fun answer(status: Int, body: String) {
            this.status = status
            this.body = body
        }

        private fun createKeyStore(): File {
            val file = File.createTempFile("localhost", ".p12").apply { delete(); deleteOnExit() }
            val process = ProcessBuilder(
                File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
                "-alias", "localhost", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", file.path,
                "-storepass", PASSWORD, "-keypass", PASSWORD
            ).redirectErrorStream(true).start()
            check(process.waitFor() == 0) { process.inputStream.bufferedReader().readText() }
            return file
        }
    }
}
