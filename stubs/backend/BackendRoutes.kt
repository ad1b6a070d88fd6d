// Routes of the stand-in backend (see CyranexBackend.kt): one table of method, path and wrapping
// ({"data": ...} for the weather base path, {"data", "meta"} for the internal backend, the bare
// body for the weather, time-zone and log APIs), then the cloud functions (by name, answered as
// {"result": ...}) and the Places API. Each answer is made from the store and the request in the
// shapes that the app's response classes decode.
package backend

import backend.BackendWeather.DAY
import backend.BackendWeather.HOUR
import backend.BackendWeather.MINUTE
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

internal object BackendRoutes {
    private enum class Wrap { DATA, META, BARE }

    private class Route(val method: String?, val pattern: Regex, val wrap: Wrap, val handler: (Call, List<String>) -> Any?)

    private val routes = mutableListOf<Route>()
    private val store get() = CyranexBackend.store
    private val now get() = store.now

    private fun route(method: String?, path: String, wrap: Wrap, handler: (Call, List<String>) -> Any?) {
        routes += Route(method, Regex(Regex.escape(path).replace(Regex("\\{\\w+}"), "\\\\E([^/]+)\\\\Q")), wrap, handler)
    }

    fun answer(call: Call): Reply {
        if (call.path == "/_backend/load" && call.method == "POST") {
            CyranexBackend.load(call.rawBody)
            return Reply(200, obj("loaded" to call.body.keySet().toList()))
        }
        when (call.host) {
            "functions.cyranex.example" -> return function(call)
            "places.cyranex.example" -> return places(call)
            "billing.cyranex.example" -> return billing(call)
            "remoteconfig.cyranex.example" -> return Reply(200, obj("entries" to (store.catalog["remoteConfig"] ?: JsonObject())))
        }
        val (route, groups) = find(call.method, call.path) ?: throw BackendError(404, "No route for ${call.method} ${call.path}")
        val result = route.handler(call, groups)
        return when (route.wrap) {
            Wrap.DATA -> Reply(200, JsonObject().apply { add("data", json(result)) })
            Wrap.META -> Reply(200, JsonObject().apply {
                // A page comes as (data, total); otherwise the total is the size of the data's list.
                val data = if (result is Pair<*, *>) result.first else result
                add("data", json(data))
                val list = (data as? JsonObject)?.entrySet()?.firstOrNull { it.value.isJsonArray }?.value?.asJsonArray
                add("meta", obj("totalItems" to ((result as? Pair<*, *>)?.second ?: list?.size())))
            })
            Wrap.BARE -> if (result is ByteArray) Reply(200, bytes = result, contentType = "image/png") else Reply(200, json(result))
        }
    }

    private fun find(method: String, path: String) = routes.firstNotNullOfOrNull { route ->
        if (route.method != null && route.method != method && !(route.method == "PUT" && method == "PATCH")) null
        else route.pattern.matchEntire(path)?.let { route to it.groupValues.drop(1) }
    }

    init {
        // The weather base path (HYPWeatherBasePath).
        route("GET", "/unifiedWeather", Wrap.BARE) { c, _ -> unifiedWeather(c) }
        route("GET", "/activityTimelines", Wrap.BARE) { c, _ -> activityTimelines(c) }
        route("GET", "/activities", Wrap.DATA) { _, _ ->
            obj("activities" to store.list("activities").map { it.without("rules") }, "labels" to store.list("activityLabels"))
        }
        route("GET", "/getLightnings", Wrap.DATA) { c, _ ->
            val since = c.param("since")?.let { parseTime(it) } ?: (now - 30 * MINUTE)
            val strikes = BackendWeather.strikes(c.coordinate()?.let { listOf(it) } ?: centers(), 1.0, since, now)
            obj("lastTimestamp" to strikes.lastOrNull()?.time,
                "lightnings" to strikes.map { obj("coordinates" to coordinates(it.lat, it.lon), "time" to it.time) })
        }
        route("GET", "/getSevereWeatherAlerts", Wrap.DATA) { c, _ ->
            obj("alerts" to severeAlerts().filter { alert -> c.coordinate()?.let { covers(alert, it) } ?: true })
        }
        route("GET", "/getAllStorms", Wrap.DATA) { _, _ -> obj("storms" to storms()) }
        route("GET", "/getRelevantStormViewModel", Wrap.DATA) { c, _ -> obj("viewModel" to stormViewModel(c.coordinate() ?: missing("lat"))) }
        route("GET", "/getPersonalFeed", Wrap.DATA) { c, _ -> personalFeed(c.user) }
        route("GET", "/getMessages", Wrap.DATA) { _, _ -> obj("messages" to store.list("messages")) }
        route("POST", "/getActionInvokerScheme", Wrap.DATA) { c, _ ->
            val template = store.catalog.getAsJsonObject("actionSchemes")?.string(c.required("type"))
                ?: throw BackendError(404, "No action of type ${c.param("type")}")
            obj("scheme" to template.replace("{payload}", URLEncoder.encode(c.param("payload") ?: "", "UTF-8")))
        }
        route("GET", "/getEstimatedLocation", Wrap.DATA) { c, _ ->
            val (lat, lon) = store.estimatedLocation ?: userPlaces(c.user).firstOrNull()?.let { coordinateOf(it.first) }
                ?: store.list("places").firstOrNull()?.let { it.double("lat")!! to it.double("lng")!! }
                ?: throw BackendError(404, "No location to estimate from")
            obj("coordinates" to coordinates(lat, lon))
        }
        route("POST", "/updateUserRequest", Wrap.DATA) { c, _ -> updateUser(c) }
        route("GET", "/getAlertsSettings", Wrap.DATA) { c, _ -> obj("settings" to alertSettings(c.user)) }
        route("POST", "/updateAlertSettings", Wrap.DATA) { c, _ -> obj("settings" to updateAlertSettings(c)) }
        route("GET", "/getAlertsMetadata", Wrap.DATA) { c, _ -> obj("previews" to alertPreviews(c.user)) }
        route("GET", "/deleteCustomAlertType", Wrap.DATA) { c, _ ->
            val id = c.required("customTypeId")
            val settings = alertSettings(c.user)
            if (!settings.getAsJsonArray("custom_alert_types").removeAll { (it as JsonObject).string("id") == id }) {
                throw BackendError(404, "No custom alert type $id")
            }
            obj("settings" to settings)
        }
        route("GET", "/getPredefinedTypes", Wrap.DATA) { _, _ -> obj("types" to store.list("alertTypes")) }
        route("POST", "/getOnboardingAlerts", Wrap.DATA) { c, _ ->
            val chosen = selections(c).let { it.values.flatten().toSet() }
            obj("alertViewModels" to store.list("onboardingAlerts").filter { alert ->
                alert.getAsJsonArray("for")?.any { it.asString in chosen } ?: true
            }.map { it.without("for").apply { if (!has("animationName")) add("animationName", JsonNull.INSTANCE) } })
        }
        route("POST", "/finalizeOnboarding", Wrap.DATA) { c, _ -> obj("feedOrder" to finalizeOnboarding(c)) }
        route("GET", "/getPlots", Wrap.DATA) { c, _ -> obj("plots" to store.userList(c.user, "plots").map { plot(it.asJsonObject) }) }
        route("POST", "/addPlot", Wrap.DATA) { c, _ -> obj("plot" to plot(addPlot(c))) }
        route("GET", "/deletePlot", Wrap.DATA) { c, _ ->
            val id = c.required("plotId").toInt()
            val plots = store.userList(c.user, "plots")
            if (!plots.removeAll { it.asJsonObject["id"].asInt == id }) throw BackendError(404, "No plot $id")
            obj("deleted" to id, "remaining" to plots.size())
        }
        route("GET", "/getFarmMetadata", Wrap.DATA) { _, _ ->
            obj("metadata" to (store.catalog.getAsJsonObject("farmMetadata") ?: throw BackendError(404, "No farm metadata")))
        }
        route("GET", "/getReportCard", Wrap.DATA) { c, _ ->
            val (lat, lon) = c.coordinate() ?: missing("lat")
            val report = reports().filter { it.double("lat") != null && it.double("lon") != null }
                .filter { BackendWeather.distanceKm(it.double("lat")!!, it.double("lon")!!, lat, lon) <= 300 }.firstOrNull()
            obj("report" to (report?.let { reportItem(it, c.user) } ?: JsonNull.INSTANCE))
        }
        route("GET", "/getInitialWeatherNews", Wrap.DATA) { c, _ ->
            val items = reports().map { reportItem(it, c.user) }
            obj("headerItems" to items.take(3)) + page(items, 3, "feedItems")
        }
        route("GET", "/getWeatherNewsPage", Wrap.DATA) { c, _ ->
            page(reports().map { reportItem(it, c.user) }, c.required("pageData").toInt(), "feedItems")
        }
        route("GET", "/getCreatorProfile", Wrap.DATA) { c, _ -> obj("creatorDetails" to creatorDetails(creator(c.required("creatorId")), c.user)) }
        route("GET", "/getCreatorReports", Wrap.DATA) { c, _ ->
            val id = creator(c.required("creatorId")).string("id")
            val items = reports().filter { it.string("creatorId") == id }.map { report ->
                obj("id" to report.string("id"), "analyticsId" to (report.string("analyticsId") ?: report.string("id")),
                    "coverMedia" to report["coverMedia"], "title" to report.string("title"), "createDate" to time(report["createDate"]),
                    "action" to obj("actionUrl" to reportLink(report)), "location" to report.string("location"))
            }
            page(items, c.param("pageData")?.toIntOrNull() ?: 0, "reports")
        }
        route("POST", "/followCreator", Wrap.DATA) { c, _ -> follow(c, true) }
        route("POST", "/unfollowCreator", Wrap.DATA) { c, _ -> follow(c, false) }
        route("POST", "/reportViewed", Wrap.DATA) { c, _ -> count(c, "views") }
        route("POST", "/reportShared", Wrap.DATA) { c, _ -> count(c, "shares") }
        route("POST", "/connectWebToAppUser", Wrap.DATA) { c, _ ->
            store.of(c.user).addProperty("webUserId", c.required("webUserId"))
            obj("webUserId" to c.param("webUserId"), "connected" to true)
        }
        route("POST", "/weatherxAppInstalled", Wrap.DATA) { c, _ ->
            store.userList(c.user, "installs").add(obj("creatorId" to c.required("creatorId"), "ddl" to c.param("ddl"), "time" to now))
            obj("creatorId" to c.param("creatorId"), "installs" to store.userList(c.user, "installs").size())
        }
        route("GET", "/getFeedItems", Wrap.DATA) { c, _ ->
            val tag = c.param("tagId")
            val items = feedItems().filter { item -> tag == null || item.getAsJsonArray("tagIds")?.any { it.asString == tag } == true }
            page(items.map { it.without("tagIds") }, c.param("pageData")?.toIntOrNull() ?: 0, "feedItems")
        }
        route("GET", "/getFeedTags", Wrap.DATA) { _, _ -> obj("tags" to store.list("feedTags")) }
        route("GET", "/getFeedMetadata", Wrap.DATA) { _, _ -> obj("totalCount" to feedItems().size) }

        // The weather API on the same host.
        route("GET", "/weather/v1/weather/realtime", Wrap.BARE) { c, _ ->
            val (lat, lon) = c.coordinate() ?: missing("lat")
            BackendWeather.point(lat, lon, now, apiUnits(c), apiFields(c), offsetMinutes(lat, lon))
        }
        route("GET", "/weather/v1/weather/nowcast", Wrap.BARE) { c, _ ->
            val step = (c.param("timestep")?.toIntOrNull() ?: 1).coerceAtLeast(1) * MINUTE
            apiSeries(c, now / MINUTE * MINUTE, step, (6 * HOUR / step).toInt())
        }
        route("GET", "/weather/v1/weather/forecast/hourly", Wrap.BARE) { c, _ -> apiSeries(c, now / HOUR * HOUR, HOUR, 120) }
        route("GET", "/weather/v1/weather/forecast/daily", Wrap.BARE) { c, _ ->
            val (lat, lon) = c.coordinate() ?: missing("lat")
            val offset = offsetMinutes(lat, lon)
            (0 until 14).map { BackendWeather.day(lat, lon, BackendWeather.dayStart(now, offset) + it * DAY, offset, apiUnits(c)) }
        }
        route("GET", "/weather/v1/weather/historical/station", Wrap.BARE) { c, _ -> historical(c, HOUR) }
        route("GET", "/weather/v1/weather/historical/cyranex", Wrap.BARE) { c, _ ->
            historical(c, (c.param("timestep")?.toIntOrNull() ?: 60).coerceAtLeast(1) * MINUTE)
        }
        route("GET", "/weather/v1/weather/layers/{layer}/{time}/{z}/{x}/{y}.png", Wrap.BARE) { _, (layer, time, z, x, y) ->
            BackendWeather.tile(layer, if (time == "now") now else parseTime(time), z.toInt(), x.toInt(), y.toInt())
                ?: throw BackendError(404, "No layer $layer")
        }

        // The internal backend.
        route("POST", "/v4/auth/sign-in", Wrap.META) { c, _ ->
            c.required("password")
            obj("token" to makeToken(c.required("email"), now))
        }
        route("POST", "/v4/auth/renew-token", Wrap.META) { c, _ ->
            obj("token" to makeToken(jwtSubject(c.param("accessToken")) ?: c.user, now))
        }
        route("GET", "/v4/users/me/effective-features", Wrap.META) { _, _ -> obj("features" to (store.catalog["features"] ?: JsonArray())) }
        route("GET", "/v4/users/me/settings", Wrap.META) { c, _ -> obj("settings" to userSettings(c.user)) }
        route("PUT", "/v4/users/me/settings", Wrap.META) { c, _ ->
            val settings = userSettings(c.user)
            listOf("units", "notificationsMuted").forEach { key -> c.body[key]?.takeIf { it.isJsonObject }?.let { settings.add(key, it) } }
            obj("settings" to settings)
        }
        route("POST", "/v4/users/me/devices/{id}", Wrap.META) { c, (id) ->
            val device = obj("id" to id, "platform" to c.param("platform"), "appVersion" to c.param("appVersion"),
                "fcmPushToken" to c.param("fcmPushToken"), "updated" to now)
            store.of(c.user).getAsJsonObject("devices")?.add(id, device) ?: store.of(c.user).add("devices", obj(id to device))
            obj("device" to device)
        }
        route("DELETE", "/v4/users/me/devices/{id}", Wrap.META) { c, (id) ->
            store.of(c.user).getAsJsonObject("devices")?.remove(id) ?: throw BackendError(404, "No device $id")
            obj("deleted" to id)
        }
        route("GET", "/v4/users/me", Wrap.META) { c, _ -> obj("user" to obj("id" to c.user, "settings" to userSettings(c.user))) }
        route("GET", "/v4/users/{id}", Wrap.META) { _, (id) -> obj("user" to obj("id" to id, "settings" to userSettings(id))) }
        route("GET", "/v4/users", Wrap.META) { _, _ ->
            obj("users" to store.allUsers().filterKeys { it != ANY_USER }.map { (id, state) ->
                obj("id" to id, "email" to state.getAsJsonObject("user")?.string("email"))
            })
        }
        route("GET", "/v4/accounts/me", Wrap.META) { c, _ ->
            val settings = store.catalog.getAsJsonObject("account") ?: obj("lightningPerimeters" to JsonNull.INSTANCE)
            obj("account" to obj("id" to c.user, "settings" to settings))
        }
        route("GET", "/v4/locations", Wrap.META) { c, _ ->
            val all = userPlaces(c.user).map { (location, _) ->
                val (lat, lon) = coordinateOf(location)
                obj("id" to (location.string("placeId") ?: "${lat}_$lon"), "name" to nameOf(location),
                    "geometry" to obj("type" to "Point", "coordinates" to listOf(lon, lat)))
            }
            val offset = c.param("offset")?.toIntOrNull() ?: 0
            obj("locations" to all.drop(offset).take(c.param("limit")?.toIntOrNull() ?: all.size)) to all.size
        }
        route("GET", "/notifications/v1/notifications", Wrap.META) { c, _ ->
            val since = c.param("since")?.let { parseTime(it) } ?: 0
            val reads = store.userList(c.user, "reads").map { it.asString }
            obj("notifications" to store.list("notifications").filter { time(it["notificationTime"]) >= since }.map {
                it.deepCopy().apply { addProperty("status", if (string("id") in reads) "read" else "UNREAD") }
            })
        }
        route("POST", "/notifications/v1/notifications/{id}/read", Wrap.META) { c, (id) ->
            if (store.list("notifications").none { it.string("id") == id }) throw BackendError(404, "No notification $id")
            store.userList(c.user, "reads").add(id)
            obj("id" to id, "status" to "read")
        }
        route("GET", "/aviation/v2/airports/getNearestAirport", Wrap.META) { c, _ ->
            val (lat, lon) = c.coordinate() ?: missing("lat")
            val airport = store.list("airports").minByOrNull { BackendWeather.distanceKm(it.double("lat")!!, it.double("lon")!!, lat, lon) }
                ?: throw BackendError(404, "No airports")
            obj("airport" to obj("icaoCode" to airport.string("icaoCode"), "name" to airport.string("name")))
        }
        route("GET", "/aviation/v2/airports/{code}/metar", Wrap.META) { _, (code) -> obj("metar" to obj("observations" to metar(code))) }
        route("GET", "/lightnings/v1/strikes", Wrap.META) { c, _ ->
            val since = c.param("since")?.let { parseTime(it) } ?: (now - 30 * MINUTE)
            obj("lightnings" to BackendWeather.strikes(centers(), 1.0, since, now).map {
                obj("id" to it.id, "timestamp" to it.time, "type" to it.type,
                    "location" to obj("type" to "Point", "coordinates" to listOf(BackendWeather.round(it.lon), BackendWeather.round(it.lat))))
            })
        }
        route("GET", "/lightnings/v1/clusters", Wrap.META) { _, _ -> obj("clusters" to lightningClusters()) }

        // The time-zone API and the log intake.
        route("GET", "/v2.1/get-time-zone", Wrap.BARE) { c, _ -> timeZone(c.coordinate(longitude = "lng") ?: missing("lat")) }
        route("POST", "/api/v1/logs", Wrap.BARE) { c, _ ->
            val entries = c.body.getAsJsonArray("logEntries") ?: JsonArray()
            entries.forEach { entry ->
                store.logs += entry.asJsonObject.deepCopy().apply {
                    listOf("applicationName", "subsystemName", "computerName").forEach { addProperty(it, c.param(it)) }
                }
            }
            obj("accepted" to entries.size(), "held" to store.logs.size)
        }
    }

    private fun missing(name: String): Nothing = throw BackendError(400, "$name is missing")

    private fun coordinates(lat: Double, lon: Double) = obj("lat" to lat, "lon" to lon)

    private operator fun JsonObject.plus(other: JsonObject) = deepCopy().also { copy -> other.entrySet().forEach { copy.add(it.key, it.value) } }

    private fun JsonObject.without(vararg keys: String) = deepCopy().apply { keys.forEach { remove(it) } }

    private fun JsonObject.only(vararg keys: String) = JsonObject().also { copy -> keys.forEach { key -> get(key)?.let { copy.add(key, it) } } }

    /** Ten items from [offset], and where the next ten start (null after the last). */
    private fun page(items: List<JsonObject>, offset: Int, name: String) = JsonObject().apply {
        add(name, json(items.drop(offset).take(10)))
        add("nextPageData", if (offset + 10 < items.size) json((offset + 10).toString()) else JsonNull.INSTANCE)
    }

    // Weather

    /** The offset of the nearest held place that has one, else of the longitude's time zone. */
    private fun offsetMinutes(lat: Double, lon: Double): Int = nearestPlace(lat, lon)?.get("utcOffsetMinutes")?.asInt
        ?: ((lon / 15).roundToInt() * 60)

    private fun nearestPlace(lat: Double, lon: Double, km: Double = 50.0) = store.list("places")
        .filter { BackendWeather.distanceKm(it.double("lat")!!, it.double("lng")!!, lat, lon) <= km }
        .minByOrNull { BackendWeather.distanceKm(it.double("lat")!!, it.double("lng")!!, lat, lon) }

    private fun unifiedWeather(c: Call): JsonObject {
        val (lat, lon) = c.coordinate() ?: missing("lat")
        if (!BackendWeather.holdsWeather(lat, lon)) throw BackendError(404, "No weather for $lat,$lon")
        val units = BackendWeather.unitsFromCode(c.param("unitSystem"))
        val offset = c.param("minutesFromGmt")?.toIntOrNull() ?: offsetMinutes(lat, lon)
        val minute = now / MINUTE * MINUTE
        val hour = now / HOUR * HOUR
        val today = BackendWeather.dayStart(now, offset)
        val timeline = BackendWeather.TIMELINE_KEYS
        val forecast = BackendWeather.FORECAST_KEYS
        val daily = (0 until 14).map { BackendWeather.day(lat, lon, today + it * DAY, offset, units) }
        return obj(
            "realtime" to BackendWeather.point(lat, lon, now, units, timeline, offset),
            "nowcast" to BackendWeather.series(lat, lon, minute, MINUTE, 75, units, timeline, offset),
            "nowcast5" to BackendWeather.series(lat, lon, minute - minute % (5 * MINUTE), 5 * MINUTE, 40, units, timeline, offset),
            "nowcast15" to BackendWeather.series(lat, lon, minute - minute % (15 * MINUTE), 15 * MINUTE, 28, units, timeline, offset),
            "hourly" to BackendWeather.series(lat, lon, hour, HOUR, 168, units, forecast, offset),
            "historicalHourly" to BackendWeather.series(lat, lon, hour - 24 * HOUR, HOUR, 24, units, forecast, offset),
            "daily" to daily,
            "snowAccumulationViewModel" to snowAccumulation(daily, today, offset),
        )
    }

    private fun snowAccumulation(daily: List<JsonObject>, today: Long, offset: Int): List<JsonObject> {
        val week = daily.take(7).map { it.getAsJsonObject("snowAccumulation") }
        val most = week.maxOf { it.double("value")!! }
        if (most <= 0) return emptyList()
        return week.mapIndexed { index, snow ->
            val day = BackendWeather.localDate(today + index * DAY, offset).dayOfWeek.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)
            obj("titleText" to day, "amountText" to String.format(Locale.US, "%.1f", snow.double("value")),
                "unitsText" to snow.string("units"), "percentage" to snow.double("value")!! / most)
        }
    }

    /**
     * Each activity's state every hour: its "rules" give, per field, the range (metric) of each
     * state but the last; a field out of all of them is in the last state, and the hour takes its
     * worst field's state.
     */
    private fun activityTimelines(c: Call): JsonObject {
        val (lat, lon) = c.coordinate() ?: missing("lat")
        val ids = c.params("activityIds")
        val hour = now / HOUR * HOUR
        return obj("activities" to store.list("activities").filter { it.string("id") in ids }.map { activity ->
            val states = activity.getAsJsonArray("states").map { it.asJsonObject.string("id")!! }
            val rules = activity.getAsJsonObject("rules")?.entrySet().orEmpty()
            obj("id" to activity.string("id"), "points" to (-24 until 168).map { index ->
                val t = hour + index * HOUR
                val fields = rules.map { (field, ranges) ->
                    val value = BackendWeather.value(field, lat, lon, t)
                    field to (ranges.asJsonArray.indexOfFirst { range -> value >= range.asJsonArray[0].asDouble && value <= range.asJsonArray[1].asDouble }
                        .takeIf { it >= 0 } ?: (states.size - 1)).coerceAtMost(states.size - 1)
                }
                obj("stateId" to states[fields.maxOfOrNull { it.second } ?: 0], "time" to t,
                    "source" to if (index < 0) "historicalHourly" else "hourly",
                    "fields" to fields.map { obj("field" to it.first, "stateId" to states[it.second]) })
            })
        })
    }

    /** The fields a /weather/v1 call names, without units ("temp" from "temp:"C""). */
    private fun apiFields(c: Call) = c.params("fields").map { it.substringBefore(':') }.ifEmpty { BackendWeather.FORECAST_KEYS } + "observation_time"

    private fun apiUnits(c: Call): Map<String, String> = when (c.param("unit_system")) {
        "us" -> BackendWeather.IMPERIAL
        "si" -> BackendWeather.METRIC
        else -> BackendWeather.METRIC + c.params("fields").filter { ':' in it }.mapNotNull { field ->
            BackendWeather.unitType(field.substringBefore(':'))?.let { it to field.substringAfter(':').trim('"') }
        }
    }

    private fun apiSeries(c: Call, from: Long, step: Long, count: Int): JsonArray {
        val (lat, lon) = c.coordinate() ?: missing("lat")
        return BackendWeather.series(lat, lon, from, step, count, apiUnits(c), apiFields(c), offsetMinutes(lat, lon))
    }

    private fun historical(c: Call, step: Long): JsonArray {
        val from = parseTime(c.required("start_time"))
        val end = parseTime(c.required("end_time"))
        if (end < from) throw BackendError(400, "end_time is before start_time")
        val to = minOf(end, now)
        val count = if (to < from) 0 else ((to - from) / step + 1).toInt().coerceAtMost(1000)
        return apiSeries(c, (from + step - 1) / step * step, step, count)
    }

    /**
     * Unlike TimeZoneDB, which looks up the real zone and its daylight saving time for the
     * coordinate, this takes the offset of the nearest held place within 50 km. Failing that, it
     * uses the longitude rounded to whole hours: lon 37.6 gives 37.6 / 15 = 2.5, which rounds to
     * 3, so +3 hours. It always reports dst 0 and gives the abbreviation as GMT plus the offset
     * instead of the zone's own abbreviation.
     */
    private fun timeZone(coordinate: Pair<Double, Double>): JsonObject {
        val (lat, lon) = coordinate
        val seconds = offsetMinutes(lat, lon) * 60
        val place = nearestPlace(lat, lon)
        val country = place?.getAsJsonArray("addressComponents")?.map { it.asJsonObject }
            ?.firstOrNull { component -> component.getAsJsonArray("types")?.any { it.asString == "country" } == true }
        val hours = "%+d".format(seconds / 3600) + if (seconds % 3600 != 0) ":%02d".format(abs(seconds % 3600) / 60) else ""
        val local = now / 1000 + seconds
        return obj(
            "status" to "OK", "message" to "", "countryCode" to (country?.string("shortName") ?: ""),
            "countryName" to (country?.string("name") ?: ""),
            "zoneName" to (place?.string("zoneName") ?: "Etc/GMT${if (seconds > 0) "-" else "+"}${abs(seconds / 3600)}"),
            "abbreviation" to "GMT$hours", "gmtOffset" to seconds, "dst" to 0, "timestamp" to local,
            "formatted" to java.time.LocalDateTime.ofEpochSecond(local, 0, java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
        )
    }

    // Users and their places

    private fun updateUser(c: Call): JsonObject {
        val user = c.body.objectAt("userData") ?: c.param("userData")?.let { JsonParser.parseString(it).asJsonObject }
            ?: missing("userData")
        store.of(c.user).add("user", user)
        return obj("userId" to (user.string("firestore_id") ?: c.user), "updated" to now)
    }

    /** The user's saved places and the last place the device was seen at (true). */
    private fun userPlaces(user: String): List<Pair<JsonObject, Boolean>> {
        val data = store.of(user).getAsJsonObject("user") ?: return emptyList()
        val saved = data.getAsJsonArray("saved_locations")?.map { it.asJsonObject to false }.orEmpty()
        val seen = data.objectAt("last_seen_location")?.objectAt("location")?.let { listOf(it to true) }.orEmpty()
        return (seen + saved).filter { runCatching { coordinateOf(it.first) }.isSuccess }
    }

    private fun coordinateOf(location: JsonObject): Pair<Double, Double> {
        val coordinates = location.getAsJsonObject("location").getAsJsonObject("coordinates")
        return coordinates.double("lat")!! to coordinates.double("lon")!!
    }

    private fun nameOf(location: JsonObject) = location.getAsJsonObject("location").string("name") ?: ""

    /** Where lightning is looked for when a call names no place: every user's places and every loaded series. */
    private fun centers() = (store.allUsers().keys.flatMap { user -> userPlaces(user).map { coordinateOf(it.first) } } +
        store.weather.map { it.latitude to it.longitude } + listOfNotNull(store.estimatedLocation)).distinct()

    private fun unitsOf(user: String) = BackendWeather.unitsFromCode(store.of(user).getAsJsonObject("user")?.get("unit_system")?.let {
        if (it.isJsonPrimitive) it.asString else it.toString()
    })

    private fun userSettings(user: String) = store.of(user).getAsJsonObject("settings") ?: obj(
        "units" to obj("temperature" to "C", "pressure" to "hPa", "distance" to "km", "speed" to "m/s", "precipitationIntensity" to "mm/hr"),
        "notificationsMuted" to obj("email" to false, "sms" to false, "pushNotification" to false),
    ).also { store.of(user).add("settings", it) }

    // Alerts

    private fun flags(push: Boolean, center: Boolean) = obj("is_push_enabled" to push, "is_alert_center_enabled" to center)

    private fun alertSettings(user: String) = store.of(user).getAsJsonObject("alertSettings") ?: obj(
        "severe" to flags(true, true),
        "precipitation" to flags(true, true) + obj("starts" to true, "stops" to false, "minutes_before" to 15.0),
        "daily_summary" to flags(false, false),
        "lightning" to flags(false, false),
        "forecast_tracker" to flags(true, true),
        "calendar_tracker" to flags(true, true),
        "custom_alert_types" to JsonArray(),
    ).also { store.of(user).add("alertSettings", it) }

    private fun updateAlertSettings(c: Call): JsonObject {
        val settings = alertSettings(c.user)
        val switches = flags(c.param("pushEnabled").toBoolean(), c.param("alertCenterEnabled").toBoolean())
        val metadata = c.body.objectAt("metadata") ?: JsonObject()
        when (c.required("type").toInt()) {
            0 -> settings.add("severe", switches)
            1, 2 -> settings.add("precipitation", settings.getAsJsonObject("precipitation") +
                metadata.only("starts", "stops", "minutes_before") + switches)
            3 -> settings.add("daily_summary", switches)
            4 -> settings.add("forecast_tracker", switches)
            8 -> settings.add("lightning", switches)
            7 -> {
                val id = c.param("customTypeId") ?: metadata.string("id") ?: "custom_${now}"
                val custom = metadata + switches + obj("id" to id)
                val list = settings.getAsJsonArray("custom_alert_types")
                list.removeAll { (it as JsonObject).string("id") == id }
                list.add(custom)
            }
            else -> throw BackendError(400, "Unknown alert type ${c.param("type")}")
        }
        return settings
    }

    private fun alertPreviews(user: String): JsonObject {
        val previews = store.catalog.getAsJsonObject("alertPreviews")?.deepCopy() ?: throw BackendError(404, "No alert previews")
        previews.add("custom_alert_types", json(alertSettings(user).getAsJsonArray("custom_alert_types").map { it.asJsonObject }.map { custom ->
            val text = "${custom.string("name")}: " + describe(custom)
            obj("id" to custom.string("id"), "feed" to obj("value" to text), "icon" to custom["icon"], "push" to obj("value" to text))
        }))
        return previews
    }

    private fun describe(custom: JsonObject) = custom.getAsJsonArray("conditions")?.joinToString(" and ") {
        val condition = it.asJsonObject
        "${condition.string("param")} ${condition.string("operator")} ${condition.double("value")}"
    } ?: ""

    private fun severeAlerts() = store.list("severeAlerts").filter { alert -> alert.string("expires_at")?.let { parseTime(it) > now } ?: true }

    /** Whether the alert's area (a ring of [lon, lat] pairs) holds the point. */
    private fun covers(alert: JsonObject, point: Pair<Double, Double>): Boolean {
        val ring = alert.getAsJsonArray("area_coordinates")?.map { it.asJsonArray[1].asDouble to it.asJsonArray[0].asDouble } ?: return false
        val (lat, lon) = point
        var inside = false
        for (i in ring.indices) {
            val (lat1, lon1) = ring[i]
            val (lat2, lon2) = ring[(i + ring.size - 1) % ring.size]
            if ((lat1 > lat) != (lat2 > lat) && lon < (lon2 - lon1) * (lat - lat1) / (lat2 - lat1) + lon1) inside = !inside
        }
        return inside
    }

    /**
     * The alerts center: for each of the user's places, when rain starts or stops in the next two
     * hours (as the precipitation settings ask), the severe alerts over it, and the first hour in
     * the next two days, inside its observation window, that meets all of a custom alert's
     * conditions (in the user's units). The zero state (no alerts set up) is for a user with no places.
     */
    private fun personalFeed(user: String): JsonObject {
        val settings = alertSettings(user)
        val units = unitsOf(user)
        val minute = now / MINUTE * MINUTE
        val items = mutableListOf<JsonObject>()
        for ((location, isUserLocation) in userPlaces(user)) {
            val (lat, lon) = coordinateOf(location)
            val key = "${lat}_$lon"
            val offset = location.getAsJsonObject("timezone")?.get("gmtOffset")?.asInt?.div(60) ?: offsetMinutes(lat, lon)
            val feedLocation = location.only("activitiesSet", "countryCode", "location", "timezone", "type", "locationType", "placeId")
            fun point(t: Long) = BackendWeather.point(lat, lon, t, units, BackendWeather.TIMELINE_KEYS, offset)
            val precipitation = settings.getAsJsonObject("precipitation")
            if (precipitation["is_alert_center_enabled"].asBoolean) {
                val raining = BackendWeather.value("precipitation", lat, lon, now) >= 0.1
                val change = (1..120).firstOrNull { (BackendWeather.value("precipitation", lat, lon, minute + it * MINUTE) >= 0.1) != raining }
                if (change != null && precipitation[if (raining) "stops" else "starts"].asBoolean) {
                    val t = minute + change * MINUTE
                    items += obj("id" to "precipitation_${key}_$t", "time" to t, "type" to "precipitationAlert", "data" to obj(
                        "isUserLocation" to isUserLocation, "location" to feedLocation, "point" to point(t),
                        "condition" to if (raining) "stops" else "starts"))
                }
            }
            if (settings.getAsJsonObject("severe")["is_alert_center_enabled"].asBoolean) {
                severeAlerts().filter { covers(it, lat to lon) }.forEach { alert ->
                    items += obj("id" to "severe_${alert.string("feed_id")}_$key", "time" to (alert.string("effective_at")?.let { parseTime(it) } ?: now),
                        "type" to "severeAlert", "data" to obj("isUserLocation" to isUserLocation, "location" to feedLocation, "severeAlert" to alert))
                }
            }
            settings.getAsJsonArray("custom_alert_types").map { it.asJsonObject }.filter { it["is_alert_center_enabled"].asBoolean }.forEach { custom ->
                val window = custom.getAsJsonObject("observationWindow")
                val fromHour = window?.double("fromHour") ?: 0.0
                val totalHours = window?.double("totalHours") ?: 24.0
                val conditions = custom.getAsJsonArray("conditions")?.map { it.asJsonObject }.orEmpty()
                val hit = (0 until 48).map { now / HOUR * HOUR + it * HOUR }.firstOrNull { t ->
                    val localHour = ((t + offset * MINUTE) % DAY) / HOUR.toDouble()
                    (totalHours >= 24 || (localHour - fromHour + 24) % 24 < totalHours) && conditions.isNotEmpty() && conditions.all { condition ->
                        val field = condition.string("param")!!
                        val unit = BackendWeather.unitType(field)?.let { units[it] }
                        val value = BackendWeather.value(field, lat, lon, t).let { if (unit != null) BackendWeather.convert(it, unit) else it }
                        if (condition.string("operator") == "<") value < condition.double("value")!! else value > condition.double("value")!!
                    }
                }
                if (hit != null) {
                    items += obj("id" to "custom_${custom.string("id")}_${key}_$hit", "time" to hit, "type" to "customAlert",
                        "icon" to custom["icon"], "data" to obj("customType" to custom, "point" to point(hit),
                            "text" to obj("value" to "${custom.string("name")} at ${nameOf(location)}: ${describe(custom)}")))
                }
            }
        }
        return obj("items" to items.sortedBy { it["time"].asLong }, "showZeroState" to userPlaces(user).isEmpty())
    }

    // Onboarding

    private fun selections(c: Call): Map<String, List<String>> {
        val model = c.body.objectAt("model") ?: return emptyMap()
        return listOf("interests", "health", "activities", "alerts").associateWith { key ->
            model.getAsJsonArray(key)?.map { it.asString }.orEmpty()
        }
    }

    /** The forecast cards in the order that the user's choices put first. */
    private fun finalizeOnboarding(c: Call): List<String> {
        val chosen = selections(c)
        store.of(c.user).add("onboarding", json(chosen))
        val promoted = chosen["interests"].orEmpty().flatMap {
            when (it) {
                "alerts" -> listOf("severeWeatherCard", "lightningsCard")
                "activities" -> listOf("activitiesCard")
                "health" -> listOf("healthCard", "pollenCard")
                "map" -> listOf("mapCard")
                "plan" -> listOf("hourlySummaryCard", "dailyCard")
                else -> emptyList()
            }
        } + (if (chosen["activities"].orEmpty().isNotEmpty()) listOf("activitiesCard") else emptyList()) +
            (if (chosen["health"].orEmpty().isNotEmpty()) listOf("healthCard", "pollenCard") else emptyList())
        val cards = listOf("forecastRealtime", "nowcastCard", "hourlySummaryCard", "dailyCard", "severeWeatherCard", "lightningsCard",
            "activitiesCard", "mapCard", "healthCard", "pollenCard", "snowAccCard", "reportCard")
        return (listOf("forecastRealtime") + promoted + cards).distinct()
    }

    // Farm plots

    private fun addPlot(c: Call): JsonObject {
        val plots = store.userList(c.user, "plots")
        val path = (c.body["cropTree"]?.let { if (it.isJsonArray) it.asJsonArray else JsonParser.parseString(it.asString).asJsonArray } ?: JsonArray())
            .map { it.asJsonObject.string("id")!! }
        val crop = path.firstOrNull()?.let { id -> findCrop(store.catalog.getAsJsonObject("farmMetadata")?.getAsJsonArray("cropTree"), id) }
            ?: throw BackendError(400, "Unknown crop ${path.firstOrNull()}")
        val plot = obj(
            "id" to (plots.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1,
            "name" to c.required("name"), "cropType" to path.last(), "irrigation" to JsonArray(),
            "coordinates" to coordinates(c.double("latitude") ?: missing("latitude"), c.double("longitude") ?: missing("longitude")),
            "cropMetadata" to crop, "area" to obj("value" to (c.double("area") ?: missing("area")), "units" to "acres"),
            "soilType" to c.param("soilType"), "initialStageDate" to c.param("initialStageDate"), "plantTime" to c.param("plantTime"),
        )
        plots.add(plot)
        return plot
    }

    private fun findCrop(options: JsonArray?, id: String): JsonObject? = options?.map { it.asJsonObject }?.firstNotNullOfOrNull {
        if (it.string("id") == id) it else findCrop(it.getAsJsonArray("options"), id)
    }

    /** A held plot as GetFarmPlotsResponse has it, with the vapour pressure deficit (kPa) there now. */
    private fun plot(plot: JsonObject): JsonObject {
        val coordinates = plot.getAsJsonObject("coordinates")
        val lat = coordinates.double("lat")!!
        val lon = coordinates.double("lon")!!
        val temp = BackendWeather.value("temp", lat, lon, now)
        val saturation = 0.6108 * Math.exp(17.27 * temp / (temp + 237.3))
        val deficit = saturation * (1 - BackendWeather.value("humidity", lat, lon, now) / 100)
        return plot.without("soilType", "initialStageDate", "plantTime") + obj("vapor" to obj("value" to BackendWeather.round(deficit)))
    }

    // Stories: creators, reports and the in-app feed

    private fun reports() = store.list("reports").filter { time(it["createDate"]) <= now }.sortedByDescending { time(it["createDate"]) }

    private fun feedItems() = store.list("feedItems").filter { time(it["createdTs"]) <= now }.sortedByDescending { time(it["createdTs"]) }

    private fun creator(id: String) = store.list("creators").firstOrNull { it.string("id") == id } ?: throw BackendError(404, "No creator $id")

    private fun follows(user: String) = store.userList(user, "follows").map { it.asString }

    private fun encode(text: String?) = URLEncoder.encode(text ?: "", "UTF-8")

    private fun reportLink(report: JsonObject) = "cyranex://inapp/weatherxReport/open?url=${encode(report.string("videoUrl"))}" +
        "&reportId=${encode(report.string("id"))}&creatorId=${encode(report.string("creatorId"))}" +
        (report.string("shareUrl")?.let { "&shareUrl=${encode(it)}" } ?: "")

    private fun reportItem(report: JsonObject, user: String): JsonObject {
        val creator = creator(report.string("creatorId") ?: "")
        return obj(
            "id" to report.string("id"), "analyticsId" to (report.string("analyticsId") ?: report.string("id")),
            "coverMedia" to report["coverMedia"], "title" to report.string("title"), "createDate" to time(report["createDate"]),
            "action" to obj("actionUrl" to reportLink(report)), "tag" to report["tag"], "location" to report.string("location"),
            "creator" to obj("id" to creator.string("id"), "image" to creator["image"], "name" to creator.string("name"),
                "action" to obj("actionUrl" to "cyranex://inapp/weatherxCreator/open?id=${encode(creator.string("id"))}"),
                "isFollowing" to (creator.string("id") in follows(user))),
        )
    }

    private fun followers(creator: JsonObject) = (creator["followers"]?.asInt ?: 0) +
        store.allUsers().keys.count { creator.string("id") in follows(it) }

    private fun creatorDetails(creator: JsonObject, user: String): JsonObject {
        val count = reports().count { it.string("creatorId") == creator.string("id") }
        return obj(
            "id" to creator.string("id"), "image" to creator["image"], "name" to creator.string("name"), "role" to creator.string("role"),
            "bio" to creator.string("bio"), "followersCount" to followers(creator), "locations" to obj("value" to creator.string("locations")),
            "totalReports" to count, "reportsTitle" to "$count reports", "isFollowing" to (creator.string("id") in follows(user)),
        )
    }

    private fun follow(c: Call, following: Boolean): JsonObject {
        val creator = creator(c.required("creatorId"))
        val list = store.userList(c.user, "follows")
        list.remove(json(creator.string("id")))
        if (following) list.add(creator.string("id"))
        return obj("creatorId" to creator.string("id"), "isFollowing" to following, "followersCount" to followers(creator))
    }

    private fun count(c: Call, what: String): JsonObject {
        val id = c.required("reportId")
        if (store.list("reports").none { it.string("id") == id }) throw BackendError(404, "No report $id")
        val counts = store.of(ANY_USER).getAsJsonObject(what) ?: JsonObject().also { store.of(ANY_USER).add(what, it) }
        counts.addProperty(id, (counts[id]?.asInt ?: 0) + 1)
        c.param("channel")?.let { store.userList(c.user, "shareChannels").add(it) }
        return obj("reportId" to id, what to counts[id].asInt)
    }

    // Storms

    private fun storms() = store.list("storms").map { storm ->
        storm.deepCopy().apply {
            getAsJsonArray("trajectory")?.forEach { point ->
                point.asJsonObject.addProperty("isPastPoint", time(point.asJsonObject["timestamp"]) < now)
                if (!point.asJsonObject.has("shouldAnimatePath")) point.asJsonObject.addProperty("shouldAnimatePath", false)
            }
        }
    }

    /** The nearest storm whose coming track passes within 1500 km, as the forecast's storm card. */
    private fun stormViewModel(point: Pair<Double, Double>): JsonElement {
        val (lat, lon) = point
        val nearest = storms().mapNotNull { storm ->
            val coming = storm.getAsJsonArray("trajectory").map { it.asJsonObject }.filter { !it["isPastPoint"].asBoolean }
            coming.minOfOrNull { p -> p.getAsJsonObject("coordinates").let { BackendWeather.distanceKm(it.double("lat")!!, it.double("lon")!!, lat, lon) } }
                ?.let { Triple(storm, coming, it) }
        }.filter { it.third <= 1500 }.minByOrNull { it.third } ?: return JsonNull.INSTANCE
        val (storm, coming, distance) = nearest
        val track = storm.getAsJsonArray("trajectory").map { it.asJsonObject.getAsJsonObject("coordinates") }
        val category = coming.first().string("stormCategory") ?: ""
        return obj(
            "text" to "${storm.string("name")} passes ${distance.roundToInt()} km from here",
            "icon" to coming.first()["icon"],
            "action" to obj("actionUrl" to "cyranex://inapp/storm/show?id=${encode(storm.string("id"))}" +
                "&minLat=${track.minOf { it.double("lat")!! }}&minLon=${track.minOf { it.double("lon")!! }}" +
                "&maxLat=${track.maxOf { it.double("lat")!! }}&maxLon=${track.maxOf { it.double("lon")!! }}"),
            "tintColorName" to when (category) {
                "HURRICANE", "MAJOR_HURRICANE" -> "SevereWeather_Severity3"
                "TROPICAL_STORM" -> "SevereWeather_Severity2"
                else -> "SevereWeather_Severity1"
            },
            "analyticsId" to "storm_${storm.string("id")}",
        )
    }

    // Aviation and lightning of the internal backend

    private fun metar(code: String): List<JsonObject> {
        val airport = store.list("airports").firstOrNull { it.string("icaoCode").equals(code, ignoreCase = true) }
            ?: throw BackendError(404, "No airport $code")
        val lat = airport.double("lat")!!
        val lon = airport.double("lon")!!
        return (0 until 3).map { index ->
            val t = (now - 53 * MINUTE) / HOUR * HOUR + 53 * MINUTE - index * HOUR
            fun of(field: String) = BackendWeather.value(field, lat, lon, t)
            val knots = of("wind_speed") * 1.94384
            val inHg = of("baro_pressure") / 33.8639
            val clouds = of("cloud_cover").let { if (it < 15) "SKC" else if (it < 40) "FEW030" else if (it < 70) "SCT030" else if (it < 90) "BKN030" else "OVC030" }
            val stamp = java.time.Instant.ofEpochMilli(t).atOffset(java.time.ZoneOffset.UTC)
            obj(
                "rawMetar" to String.format(Locale.US, "%s %02d%02d%02dZ %03d%02dKT %dSM %s %s/%s A%04d", code.uppercase(), stamp.dayOfMonth,
                    stamp.hour, stamp.minute, (of("wind_direction") / 10).roundToInt() * 10 % 360, knots.roundToInt(),
                    (of("visibility") / 1.609344).roundToInt(), clouds, metarDegrees(of("temp")), metarDegrees(of("dewpoint")), (inHg * 100).roundToInt()),
                "observationTime" to t,
                // HYPMetar's measurements: "unit" by WeatherUnits' Gson name, or "Pa".
                "temperature" to obj("value" to BackendWeather.round(of("temp")), "unit" to "Celsius"),
                "dewPoint" to obj("value" to BackendWeather.round(of("dewpoint")), "unit" to "Celsius"),
                "windSpeed" to obj("value" to BackendWeather.round(knots), "unit" to "Knots"),
                "altimeter" to obj("value" to (of("baro_pressure") * 100).roundToInt(), "unit" to "Pa"),
            )
        }
    }

    private fun metarDegrees(value: Double) = value.roundToInt().let { if (it < 0) "M%02d".format(-it) else "%02d".format(it) }

    /**
     * Strikes of the last half hour grouped by 1° cell: an ellipse around them, moving with the
     * wind there, growing by the strikes of its last quarter hour less those of the one before.
     */
    private fun lightningClusters(): List<JsonObject> {
        val strikes = BackendWeather.strikes(centers(), 1.0, now - 30 * MINUTE, now)
        return strikes.groupBy { Math.floor(it.lat).toInt() to Math.floor(it.lon).toInt() }.values.filter { it.size >= 2 }.map { group ->
            val lat = group.map { it.lat }.average()
            val lon = group.map { it.lon }.average()
            val major = maxOf(5000.0, 2000 * group.maxOf { BackendWeather.distanceKm(it.lat, it.lon, lat, lon) })
            val toward = (BackendWeather.value("wind_direction", lat, lon, now) + 180) % 360
            val recent = group.count { it.time >= now - 15 * MINUTE }
            obj(
                "ellipse" to obj("lat" to lat, "lon" to lon, "major" to major, "minor" to major * 0.6, "bearing" to toward),
                "motionVector" to obj("bearing" to ((90 - toward) % 360 + 360) % 360, "speed" to BackendWeather.round(BackendWeather.value("wind_speed", lat, lon, now) * 3.6)),
                "growthRate" to ((recent - (group.size - recent)) * 4).toDouble(),
            )
        }
    }

    // Cloud functions (FirebaseFunctionName), POSTed as {"data": ...} and answered as {"result": ...}

    private val ALERT_TYPES = mapOf(-1 to "Unknown", 0 to "SevereWeather", 1 to "PrecipitationOneTime", 2 to "PrecipitationAlways",
        3 to "DailySummary", 4 to "ForecastTracker", 7 to "Custom", 8 to "Lightning")
    private val ALERT_STATUSES = listOf("Enabled", "Disabled", "Trigerred")

    private fun function(call: Call): Reply {
        if (call.method != "POST") throw BackendError(405, "Functions are POSTed")
        call.body = call.body.objectAt("data") ?: JsonObject()
        val user = call.user
        val alerts = store.of(user).getAsJsonObject("alerts") ?: JsonObject().also { store.of(user).add("alerts", it) }
        val result: Any? = when (val name = call.path.trim('/')) {
            "getTokenCall" -> obj("token" to makeToken(call.required("userId"), now))
            "verifyToken" -> if (jwtSubject(call.param("jwt")) == null) throw BackendError(401, "UNAUTHENTICATED") else null
            "addForecastAlert" -> {
                val (lat, lon) = call.coordinate() ?: missing("lat")
                val alert = obj("firestore_id" to "ALERT_4_${user}_${lat}_$lon", "user_id" to user, "alert_type" to 4,
                    "coordinates" to coordinates(lat, lon), "is_user_location" to false, "location_name" to call.param("locationName"),
                    "status" to 0, "min_next_run_date" to now, "metadata" to obj("target_day" to call.required("day")), "updated" to now)
                alerts.add(alert.string("firestore_id"), alert)
                alertForm(alert)
            }
            "disableForecastAlert" -> {
                val (lat, lon) = call.coordinate() ?: missing("lat")
                alerts.entrySet().map { it.value.asJsonObject }.filter {
                    it["alert_type"].asInt == 4 && it.getAsJsonObject("metadata")?.string("target_day") == call.param("day") &&
                        BackendWeather.distanceDegrees(it.getAsJsonObject("coordinates").double("lat")!!, it.getAsJsonObject("coordinates").double("lon")!!, lat, lon) < 1e-4
                }.forEach { it.addProperty("status", 1) }
                null
            }
            "addAndroidTransactionCall" -> {
                store.transactions += obj("user" to user, "subscriptionId" to call.required("subscriptionId"), "token" to call.param("token"), "time" to now)
                null
            }
            "userSubscriptionCall" -> obj("subscriptions" to (store.purchases[user].orEmpty() + store.purchases[ANY_USER].orEmpty()))
            "updateAttributionMetadata" -> store.of(user).add("attribution", call.body.deepCopy()).let { null }
            "updateAlert" -> {
                val alert = call.body.objectAt("alertData") ?: missing("alertData")
                alerts.add(alert.string("firestore_id") ?: missing("firestore_id"), alert)
                null
            }
            "getAlerts" -> {
                val coordinate = call.body.objectAt("coordinates")
                obj("alerts" to alerts.entrySet().map { it.value.asJsonObject }.filter { alert ->
                    alert["status"].asInt == call.required("status").toInt() &&
                        (call.param("alertType") == null || alert["alert_type"].asInt == call.param("alertType")!!.toInt()) &&
                        (coordinate == null || alert.getAsJsonObject("coordinates").let {
                            BackendWeather.distanceDegrees(it.double("lat")!!, it.double("lon")!!, coordinate.double("lat")!!, coordinate.double("lon")!!) < 1e-4
                        })
                }.map { alertForm(it) })
            }
            "registerUserCalendarCall" -> store.of(user).addProperty("calendarAuthCode", call.required("serverAuthCode")).let { null }
            "getCalendarEventsCall" -> obj("events" to store.list("calendarEvents").map { calendarEvent(it, user) },
                "missingToken" to !store.of(user).has("calendarAuthCode"))
            "addCalendarEventCall" -> {
                val id = call.required("eventId")
                val event = store.list("calendarEvents").firstOrNull { it.string("eventId") == id } ?: throw BackendError(404, "No event $id")
                val (lat, lon) = call.coordinate() ?: missing("lat")
                val start = time(event["start"])
                val code = BackendWeather.weatherCode(lat, lon, start)
                val temp = BackendWeather.measurement("temp", BackendWeather.value("temp", lat, lon, start), unitsOf(user))
                val alertId = "CALENDAR_${user}_$id"
                store.of(user).getAsJsonObject("calendarAlerts")?.addProperty(id, alertId)
                    ?: store.of(user).add("calendarAlerts", obj(id to alertId))
                obj("alertId" to alertId, "weatherCode" to obj("value" to code),
                    "newSummary" to "${event.string("summary") ?: call.param("locationName")}: ${code.replace('_', ' ')}, " +
                        "${temp.double("value")!!.roundToInt()}°${temp.string("units")}")
            }
            "disableCalendarEventCall" -> {
                val alertId = call.required("alertId")
                val held = store.of(user).getAsJsonObject("calendarAlerts")
                held?.entrySet()?.firstOrNull { it.value.asString == alertId }?.let { held.remove(it.key) } ?: throw BackendError(404, "No alert $alertId")
                null
            }
            "updateUser" -> updateUser(call)
            else -> {
                // A function named like a path of the weather base path answers as that path does.
                val (route, groups) = find(call.method, "/$name") ?: find("GET", "/$name") ?: throw BackendError(404, "No function $name")
                route.handler(call, groups)
            }
        }
        return Reply(200, JsonObject().apply { add("result", json(result)) })
    }

    /** A held alert in CCAlert's form: its type and status by name. */
    private fun alertForm(alert: JsonObject) = alert.deepCopy().apply {
        addProperty("alert_type", ALERT_TYPES[get("alert_type").asInt] ?: "Unknown")
        addProperty("status", ALERT_STATUSES.getOrElse(get("status").asInt) { "Enabled" })
    }

    private fun calendarEvent(event: JsonObject, user: String): JsonObject {
        val lat = event.double("lat")
        val lon = event.double("lon")
        val start = time(event["start"])
        return obj(
            "eventId" to event.string("eventId"), "summary" to event.string("summary"), "start" to start, "end" to time(event["end"]),
            "location" to event.string("location"),
            "alertId" to store.of(user).getAsJsonObject("calendarAlerts")?.string(event.string("eventId")!!),
            "weatherCode" to if (lat != null && lon != null) obj("value" to BackendWeather.weatherCode(lat, lon, start)) else null,
            "coordinates" to if (lat != null && lon != null) coordinates(lat, lon) else null,
        )
    }

    // Places (see stubs/com/google/android/libraries/places/api/net/PlacesClient.java)

    private fun places(call: Call): Reply = when (call.path) {
        "/places/autocomplete" -> {
            // Unlike Places autocomplete, which ranks predictions from its own place data, this
            // only matches the query as a lower-cased substring of a held place's name or address.
            // It puts names that start with the query first and keeps at most five.
            val query = call.required("query").lowercase(Locale.ROOT)
            Reply(200, obj("predictions" to store.list("places").filter { place ->
                listOf("name", "address").any { place.string(it)?.lowercase(Locale.ROOT)?.contains(query) == true }
            }.sortedBy { if (it.string("name")!!.lowercase(Locale.ROOT).startsWith(query)) 0 else 1 }.take(5).map { place ->
                obj("placeId" to place.string("id"), "primaryText" to place.string("name"),
                    "secondaryText" to (place.string("address") ?: "").removePrefix(place.string("name") ?: "").trimStart(',', ' '))
            }))
        }
        "/places/details" -> {
            val id = call.required("placeId")
            Reply(200, store.list("places").firstOrNull { it.string("id") == id } ?: throw BackendError(404, "No place $id"))
        }
        else -> throw BackendError(404, "No route for ${call.path}")
    }

    /** The Play Store's side of the billing stand-in: its product catalogue, and the purchases asked for. */
    private fun billing(call: Call): Reply = when (call.path) {
        "/products" -> {
            val ids = call.params("ids")
            val type = call.required("type")
            Reply(200, obj("products" to store.list("billingProducts").filter { it.string("id") in ids && it.string("type") == type }))
        }
        "/launch" -> {
            // Unlike Play Billing, which shows the purchase sheet to the user, launching here only
            // adds the request body to the store's billingFlows and echoes it back.
            store.billingFlows += call.body
            Reply(200, obj("launched" to call.body))
        }
        else -> throw BackendError(404, "No route for ${call.path}")
    }
}
