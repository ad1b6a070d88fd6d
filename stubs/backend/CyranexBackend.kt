// Stand-in for the servers that the app and its api library call, which can't be had here: the
// weather backend at the manifest's HYPWeatherBasePath (/unifiedWeather and its siblings, and
// /weather/v1/... with the map tiles), the internal backend (/v4/..., /notifications/...,
// /aviation/..., /lightnings/...), the time-zone API, the log intake, the Firebase cloud functions,
// the Places API and Remote Config's fetch. One small HTTP and HTTPS server in this JVM answers
// them from what it stores (what the app sends, what a run loads) and from the request; weather
// nobody loaded comes from a plain function of place and time (BackendWeather.kt). Its routes are
// in BackendRoutes.kt.
//
// start() reaches it through JVM network settings only: a hosts file (jdk.net.hosts.file) maps
// every host that the code names to a loopback address of its own, where the server listens on
// 443 (HTTPS, with a certificate made at start for all those hosts and added to a copy of the
// JDK's trust store named by javax.net.ssl.trustStore) and on 80 (HTTP, for the Places, Functions
// and Remote Config stand-ins, whose origin properties point at it).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.Base64
import java.util.Date
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.random.Random

object CyranexBackend {
    /** The weather base path that the manifest's HYPWeatherBasePath names. */
    const val WEATHER_HOST = "weather.cyranex.example"
    const val FUNCTIONS_ORIGIN = "http://functions.cyranex.example"
    const val PLACES_ORIGIN = "http://places.cyranex.example"
    const val REMOTE_CONFIG_ORIGIN = "http://remoteconfig.cyranex.example"
    const val BILLING_ORIGIN = "http://billing.cyranex.example"

    /** Every host that the code names, and the two origins above. */
    val HOSTS = listOf(
        WEATHER_HOST,
        "data.weather-api.example", // WeatherBasePathResolver's fallback
        "data.forecast.example",
        "data.weather-backend.example",
        "vip.timezonedb.com",
        "api.coralogix.com",
        "functions.cyranex.example",
        "places.cyranex.example",
        "remoteconfig.cyranex.example",
        "billing.cyranex.example",
        "google.com", // ConnectivityStatusService's internet check resolves it
    )

    /** A JSON file (or several, comma-separated) that start() loads, in the form of [load]. */
    const val DATA_PROPERTY = "cyranex.backend.data"

    private const val PASSWORD = "cyranex-backend"
    private const val APPLE_REFERENCE_MILLIS = 978_307_200_000L

    internal val store = BackendStore()
    private var servers: List<HttpServer> = emptyList()

    /** The loopback address that the hosts file gives every host; null until started. */
    var address: String? = null
        private set

    /**
     * Sets the JVM's network settings and starts the server, once; call it before the app's first
     * connection. Loads the seed catalogue and the files named by [DATA_PROPERTY].
     */
    @Synchronized
    fun start(): CyranexBackend {
        if (servers.isNotEmpty()) return this
        val directory = Files.createTempDirectory("cyranex-backend").toFile().apply { deleteOnExit() }
        // The hosts file is named before anything can make the JVM read its name service
        // settings, which it does once; it is rewritten for each address tried below.
        fun loopback() = byteArrayOf(127, Random.nextInt(1, 255).toByte(), Random.nextInt(0, 256).toByte(), Random.nextInt(1, 255).toByte())
        var bytes = loopback()
        writeHostsFile(directory, bytes)
        val keyStore = makeKeyStore(directory)
        // The JVM's first provider (Conscrypt under Robolectric, where SunJSSE can't start).
        val sslContext = SSLContext.getInstance("TLS").apply {
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
                init(keyStore, PASSWORD.toCharArray())
            }.keyManagers
            init(keyManagers, null, null)
        }
        writeTrustStore(directory, keyStore.getCertificate("backend"))

        val executor = Executors.newCachedThreadPool { Thread(it, "cyranex-backend").apply { isDaemon = true } }
        for (attempt in 1..50) {
            // Another run on this machine may hold an address: then another one is tried.
            if (attempt > 1) {
                bytes = loopback()
                writeHostsFile(directory, bytes)
            }
            val loopback = InetAddress.getByAddress(bytes)
            val https = try {
                HttpsServer.create(InetSocketAddress(loopback, 443), 0)
            } catch (e: BindException) {
                continue
            }
            val http = try {
                HttpServer.create(InetSocketAddress(loopback, 80), 0)
            } catch (e: BindException) {
                https.stop(0)
                continue
            }
            https.httpsConfigurator = HttpsConfigurator(sslContext)
            servers = listOf(https, http).onEach {
                it.executor = executor
                it.createContext("/") { exchange -> handle(exchange) }
                it.start()
            }
            address = loopback.hostAddress
            break
        }
        check(servers.isNotEmpty()) { "No loopback address was free for ports 443 and 80" }
        System.setProperty("cyranex.functions.origin", FUNCTIONS_ORIGIN)
        System.setProperty("cyranex.places.origin", PLACES_ORIGIN)
        System.setProperty("cyranex.remoteconfig.origin", REMOTE_CONFIG_ORIGIN)
        System.setProperty("cyranex.billing.origin", BILLING_ORIGIN)

        reset()
        return this
    }

    /** Forgets what the app sent and what runs loaded, then loads the seed and [DATA_PROPERTY]'s files again. */
    fun reset() {
        synchronized(store) { store.clear() }
        load(BACKEND_SEED)
        System.getProperty(DATA_PROPERTY)?.split(',')?.filter { it.isNotBlank() }?.forEach {
            load(File(it.trim()).readText())
        }
    }

    @Synchronized
    fun stop() {
        servers.forEach { it.stop(0) }
        servers = emptyList()
    }

    /**
     * Loads data into the store: a JSON object whose members each fill one collection —
     * "weather" (a list of {lat, lon, times, values}, see [loadWeather]), "places", "activities",
     * "activityLabels", "alertTypes", "alertPreviews", "onboardingAlerts", "farmMetadata",
     * "feedTags", "feedItems", "creators", "reports", "storms", "severeAlerts", "messages",
     * "calendarEvents", "airports", "notifications", "features", "account", "actionSchemes", and
     * "remoteConfig" (the Remote Config template's values by key, which its fetch hands out), and
     * "billingProducts" (the Play Store's products: {"id", "type" "subs" or "inapp",
     * "price" as shown, "priceMicros", "currency", and for "subs" "offerToken" and "period" such as
     * "P1Y", and "offers" beside the base plan, see the billing stand-in's ProductDetails}).
     * Lists are added to (an item with the id of one held replaces it); objects replace.
     */
    fun load(json: String): Unit = synchronized(store) {
        val data = JsonParser.parseString(json).asJsonObject
        data.getAsJsonArray("weather")?.forEach { entry ->
            val series = entry.asJsonObject
            val values = series.getAsJsonObject("values").entrySet().associate { (field, list) ->
                field to list.asJsonArray.map { it.asDouble }
            }
            loadWeather(series["lat"].asDouble, series["lon"].asDouble, series.getAsJsonArray("times").map { time(it) }, values)
        }
        data.entrySet().filter { it.key != "weather" }.forEach { (key, value) -> store.put(key, value) }
    }

    /**
     * Weather for one place: [values] maps a field's API name ("temp" in °C, "precipitation" in
     * mm/hr, "wind_speed" in m/s, "humidity" in %, "baro_pressure" in hPa, "visibility" in km,
     * "precipitation_type" as 0 none, 1 rain, 4 snow ...) to one value per time of [times]. Asks
     * within 25 km of the place and inside the span get these values, interpolated in time. No
     * [times] means no weather there: /unifiedWeather answers 404 for it.
     */
    fun loadWeather(latitude: Double, longitude: Double, times: List<Long>, values: Map<String, List<Double>>) {
        synchronized(store) {
            store.weather.removeAll { it.latitude == latitude && it.longitude == longitude }
            store.weather.add(BackendWeather.Series(latitude, longitude, times.toLongArray(), values.mapValues { it.value.toDoubleArray() }))
        }
    }

    /**
     * Records a held subscription: the only way anyone becomes premium here. Null [userId] means
     * every user. The subscriptions call answers it as the app reads it: `product_id`, and
     * `expiration` in seconds since 2001-01-01 UTC.
     */
    fun recordPurchase(productId: String, expirationDate: Date, userId: String? = null) {
        synchronized(store) {
            store.purchases.getOrPut(userId ?: ANY_USER) { mutableListOf() }
                .add(obj("product_id" to productId, "expiration" to (expirationDate.time - APPLE_REFERENCE_MILLIS) / 1000.0))
        }
    }

    /** The purchases that the billing stand-in was asked to launch: {"productId", "offerToken"}. */
    fun billingFlows(): List<JsonObject> = synchronized(store) { store.billingFlows.toList() }

    /** Pins the backend's clock (null goes back to the system clock). */
    fun setNow(millis: Long?) {
        store.clock = millis
    }

    /** Where the weather base path's /getEstimatedLocation places the caller. */
    fun setEstimatedLocation(latitude: Double, longitude: Double) {
        store.estimatedLocation = latitude to longitude
    }

    /** The log entries received at /api/v1/logs, oldest first. */
    val receivedLogs: List<JsonObject> get() = synchronized(store) { store.logs.toList() }

    /** What the app stored for a user: "user", "alertSettings", "plots", "follows", ... */
    fun stored(what: String, userId: String = ANY_USER): JsonElement? = synchronized(store) { store.userState(what, userId) }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val call = Call(exchange)
            synchronized(store) { BackendRoutes.answer(call) }
        } catch (e: BackendError) {
            Reply(e.status, obj("error" to obj("status" to e.status, "message" to e.message)))
        } catch (e: Exception) {
            // A request that can't be read (a number that isn't one, JSON of another shape) is the
            // caller's fault; anything else is the server's.
            val status = if (e is IllegalArgumentException || e is IllegalStateException || e is com.google.gson.JsonParseException) 400 else 500
            Reply(status, obj("error" to obj("status" to status, "message" to e.toString())))
        }
        val bytes = reply.bytes ?: reply.json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun makeKeyStore(directory: File): KeyStore {
        val file = File(directory, "server.p12")
        val san = HOSTS.joinToString(",") { "dns:$it" }
        val process = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "backend",
            "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=$WEATHER_HOST", "-ext", "SAN=$san",
            "-validity", "3650", "-storetype", "PKCS12", "-keystore", file.path,
            "-storepass", PASSWORD, "-keypass", PASSWORD,
        ).redirectErrorStream(true).start()
        check(process.waitFor() == 0) { process.inputStream.bufferedReader().readText() }
        return KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
    }

    /** The JDK's own trusted certificates and the server's, so other HTTPS keeps working. */
    private fun writeTrustStore(directory: File, certificate: Certificate) {
        val trustStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        val cacerts = File(System.getProperty("java.home"), "lib/security/cacerts")
        if (cacerts.exists()) {
            val jdkStore = KeyStore.getInstance(cacerts, "changeit".toCharArray())
            jdkStore.aliases().toList().forEach { alias ->
                jdkStore.getCertificate(alias)?.let { trustStore.setCertificateEntry(alias, it) }
            }
        }
        trustStore.setCertificateEntry("cyranex-backend", certificate)
        val file = File(directory, "trust.p12")
        file.outputStream().use { trustStore.store(it, PASSWORD.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    /**
     * Names the hosts file resolves are the only ones the JVM can resolve, so it keeps localhost
     * and this machine's name. A path already set in jdk.net.hosts.file (for example by the test
     * run's argLine, for JVMs that resolved a name before start()) is written to instead.
     */
    private fun writeHostsFile(directory: File, bytes: ByteArray) {
        val address = bytes.joinToString(".") { (it.toInt() and 0xFF).toString() }
        val path = System.getProperty("jdk.net.hosts.file") ?: File(directory, "hosts").path
        val machine = runCatching { File("/etc/hostname").readText().trim() }.getOrDefault("")
        File(path).apply { parentFile?.mkdirs() }.writeText(
            "127.0.0.1 localhost $machine\n$address ${HOSTS.joinToString(" ")}\n"
        )
        System.setProperty("jdk.net.hosts.file", path)
    }
}

internal const val ANY_USER = "*"

internal class BackendError(val status: Int, message: String) : Exception(message)

internal class Reply(
    val status: Int,
    val json: JsonElement = JsonNull.INSTANCE,
    val bytes: ByteArray? = null,
    val contentType: String = "application/json; charset=utf-8",
)

/** One request: its host, method, path, query and JSON body, and the user that sent it. */
internal class Call(exchange: HttpExchange) {
    val method: String = exchange.requestMethod.uppercase()
    val host: String = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':').lowercase()
    val path: String = exchange.requestURI.path
    val query: Map<String, List<String>> = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
        .map { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        .groupBy({ it.first }, { it.second })
    val rawBody: String = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
    var body: JsonObject = runCatching { JsonParser.parseString(rawBody).asJsonObject }.getOrDefault(JsonObject())
    private val bearer: String? = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    fun param(name: String): String? = query[name]?.firstOrNull() ?: body[name]?.let {
        if (it.isJsonPrimitive) it.asString else if (it.isJsonNull) null else it.toString()
    }

    /** A list parameter, given once comma-separated or repeated as name or name[]. */
    fun params(name: String): List<String> = (query[name].orEmpty() + query["$name[]"].orEmpty()).flatMap { it.split(',') }.filter { it.isNotEmpty() }

    fun double(name: String): Double? = param(name)?.toDoubleOrNull()

    fun required(name: String): String = param(name)?.takeIf { it.isNotEmpty() } ?: throw BackendError(400, "$name is missing")

    fun coordinate(latitude: String = "lat", longitude: String = "lon"): Pair<Double, Double>? {
        val lat = double(latitude) ?: return null
        val lon = double(longitude) ?: return null
        return lat to lon
    }

    /** The subject of the app's jwt (query, or the function's data), else of the bearer token. */
    val user: String
        get() = jwtSubject(param("jwt")) ?: jwtSubject(bearer) ?: "anonymous"
}

internal fun jwtSubject(token: String?): String? {
    val payload = token?.split('.')?.getOrNull(1)?.takeIf { it.isNotEmpty() } ?: return null
    return runCatching {
        val json = JsonParser.parseString(String(Base64.getUrlDecoder().decode(payload))).asJsonObject
        (json["sub"] ?: json["user_id"])?.asString
    }.getOrNull()
}

/** An unsigned token for [subject], in the form that [jwtSubject] reads. */
internal fun makeToken(subject: String, now: Long): String {
    val encoder = Base64.getUrlEncoder().withoutPadding()
    val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
    val payload = encoder.encodeToString(obj("sub" to subject, "iat" to now / 1000).toString().toByteArray())
    return "$header.$payload."
}

/** Epoch milliseconds from a number or an ISO 8601 text. */
internal fun time(element: JsonElement): Long =
    if (element.asJsonPrimitive.isNumber) element.asLong else parseTime(element.asString)

internal fun parseTime(text: String): Long =
    text.toLongOrNull() ?: runCatching { java.time.OffsetDateTime.parse(text).toInstant().toEpochMilli() }.getOrNull()
    ?: java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US).parse(text).time

/** Kotlin values to JSON: maps to objects (null members left out), lists to arrays. */
internal fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject().apply { value.forEach { (key, item) -> if (item != null) add(key.toString(), json(item)) } }
    is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    is Array<*> -> json(value.toList())
    else -> JsonPrimitive(value.toString())
}

internal fun obj(vararg members: Pair<String, Any?>) = json(mapOf(*members)) as JsonObject

internal fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

internal fun JsonObject.objectAt(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

internal fun JsonObject.double(name: String): Double? = get(name)?.takeIf { it.isJsonPrimitive }?.asDouble

/** The server's state: what the app sent, per user, and what runs loaded. */
internal class BackendStore {
    var clock: Long? = null
    val now: Long get() = clock ?: System.currentTimeMillis()
    var estimatedLocation: Pair<Double, Double>? = null

    val weather = mutableListOf<BackendWeather.Series>()
    val catalog = JsonObject()
    val logs = mutableListOf<JsonObject>()
    val purchases = mutableMapOf<String, MutableList<JsonObject>>()
    val transactions = mutableListOf<JsonObject>()
    val billingFlows = mutableListOf<JsonObject>()

    /** Per user: "user", "settings", "alertSettings", "plots", "follows", "reads", ... */
    private val users = mutableMapOf<String, JsonObject>()

    fun put(key: String, value: JsonElement) {
        val held = catalog[key]
        if (held is JsonArray && value is JsonArray) {
            value.forEach { item ->
                val id = (item as? JsonObject)?.get("id")
                held.removeAll { id != null && (it as? JsonObject)?.get("id") == id }
                held.add(item)
            }
        } else {
            catalog.add(key, value.deepCopy())
        }
    }

    fun clear() {
        clock = null
        estimatedLocation = null
        listOf(weather, logs, transactions, billingFlows).forEach { it.clear() }
        purchases.clear()
        users.clear()
        catalog.keySet().toList().forEach { catalog.remove(it) }
    }

    fun list(key: String): List<JsonObject> = catalog.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

    fun of(user: String): JsonObject = users.getOrPut(user) { JsonObject() }

    fun userList(user: String, key: String): JsonArray =
        of(user).getAsJsonArray(key) ?: JsonArray().also { of(user).add(key, it) }

    fun allUsers(): Map<String, JsonObject> = users

    fun userState(what: String, user: String): JsonElement? =
        if (user == ANY_USER) users.values.mapNotNull { it[what] }.lastOrNull() else users[user]?.get(what)
}
