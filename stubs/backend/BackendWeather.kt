// Weather of the stand-in backend (see CyranexBackend.kt): each field at a place and a time comes
// from the series a run loaded near that place, else from a plain function of place and time (a
// daily cycle, a season, moving rain bands), so two places or two hours differ. Points, days,
// units, weather codes, lightning strikes and the PNG map tiles are all made from those values.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.sqrt
import kotlin.math.tan

internal object BackendWeather {
    const val MINUTE = 60_000L
    const val HOUR = 3_600_000L
    const val DAY = 86_400_000L
    private const val NEAR_DEGREES = 0.225 // about 25 km

    class Series(val latitude: Double, val longitude: Double, val times: LongArray, val values: Map<String, DoubleArray>)

    /** The keys of the app's point classes (HYPTimelinePoint, HYPForecastPoint, HYPHistoricalPoint). */
    val TIMELINE_KEYS = listOf(
        "temp", "precipitation", "precipitation_type", "cloud_cover", "wind_speed", "wind_direction", "feels_like",
        "humidity", "wind_gust", "baro_pressure", "dewpoint", "visibility", "epa_aqi", "observation_time", "sunrise",
        "sunset", "pollen_grass", "pollen_tree", "pollen_weed", "uvIndex",
    )
    val FORECAST_KEYS = listOf(
        "temp", "precipitation", "precipitation_type", "precipitation_probability", "cloud_cover", "wind_speed",
        "wind_direction", "feels_like", "humidity", "weather_code", "baro_pressure", "dewpoint", "visibility", "epa_aqi",
        "observation_time", "sunrise", "sunset", "wind_gust", "particulateMatter25", "particulateMatter10",
        "pollutantNO2", "pollutantO3", "pollutantCO", "pollutantSO2", "uvIndex",
    )
    val HISTORICAL_KEYS = listOf(
        "temp", "precipitation", "precipitation_type", "cloud_cover", "wind_speed", "wind_direction", "visibility",
        "observation_time",
    )

    val METRIC = mapOf("temperature" to "C", "speed" to "m/s", "precipitation" to "mm/hr", "distance" to "km", "pressure" to "hPa")
    val IMPERIAL = mapOf("temperature" to "F", "speed" to "mph", "precipitation" to "in/hr", "distance" to "mi", "pressure" to "inHg")

    private val PRECIPITATION_TYPES = listOf("none", "rain", "freezing rain", "ice pellets", "snow", "sleet")

    /** The numeric codes of the app's MixedWeatherCode, by the names of its WeatherCode. */
    private val MIXED_CODES = mapOf(
        "clear" to 1000, "mostly_clear" to 1100, "partly_cloudy" to 1101, "mostly_cloudy" to 1102, "cloudy" to 1001,
        "fog" to 2000, "fog_light" to 2100, "drizzle" to 4000, "rain" to 4001, "rain_light" to 4200, "rain_heavy" to 4201,
        "snow" to 5000, "flurries" to 5001, "snow_light" to 5100, "snow_heavy" to 5101, "freezing_drizzle" to 6000,
        "freezing_rain" to 6001, "freezing_rain_light" to 6200, "freezing_rain_heavy" to 6201, "ice_pellets" to 7000,
        "ice_pellets_heavy" to 7101, "ice_pellets_light" to 7102, "tstorm" to 8000,
    )

    private val weather get() = CyranexBackend.store.weather

    /** One field's value in metric units (see CyranexBackend.loadWeather). */
    fun value(field: String, lat: Double, lon: Double, t: Long): Double = loaded(field, lat, lon, t) ?: plain(field, lat, lon, t)

    private fun loaded(field: String, lat: Double, lon: Double, t: Long): Double? {
        val series = weather.filter { it.values.containsKey(field) && distanceDegrees(it.latitude, it.longitude, lat, lon) <= NEAR_DEGREES }
            .minByOrNull { distanceDegrees(it.latitude, it.longitude, lat, lon) } ?: return null
        val times = series.times
        val values = series.values.getValue(field)
        val count = minOf(times.size, values.size)
        if (count == 0) return null
        val step = if (count > 1) (times[count - 1] - times[0]) / (count - 1) else HOUR
        if (t < times[0] - step / 2 || t > times[count - 1] + step / 2) return null
        val index = (0 until count).lastOrNull { times[it] <= t } ?: return values[0]
        if (index == count - 1 || field == "precipitation_type") return values[index]
        val fraction = (t - times[index]).toDouble() / (times[index + 1] - times[index])
        return values[index] + (values[index + 1] - values[index]) * fraction
    }

    /** False near a place that a run loaded with no times: the backend holds no weather there. */
    fun holdsWeather(lat: Double, lon: Double) =
        weather.none { it.times.isEmpty() && distanceDegrees(it.latitude, it.longitude, lat, lon) <= NEAR_DEGREES }

    fun distanceDegrees(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLon = (lon1 - lon2) * cos(Math.toRadians((lat1 + lat2) / 2))
        return sqrt((lat1 - lat2).pow(2) + dLon.pow(2))
    }

    fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double) = distanceDegrees(lat1, lon1, lat2, lon2) * 111.2

    private fun plain(field: String, lat: Double, lon: Double, t: Long): Double {
        val hours = t / HOUR.toDouble()
        val localHour = ((hours + lon / 15) % 24 + 24) % 24
        val season = cos(2 * PI * (dayOfYear(t) - 196) / 365.2425) * Math.signum(lat) * minOf(1.0, abs(lat) / 40)
        val daily = sin(2 * PI * (localHour - 9) / 24)
        val rain = sin(2 * PI * hours / 29 + lat * 1.7 + lon * 1.3) + 0.5 * sin(2 * PI * hours / 9 + lat * 0.6 - lon * 0.8)
        fun of(other: String) = value(other, lat, lon, t)
        return when (field) {
            "temp" -> 27 - 0.42 * abs(lat) + 9 * season + 5 * daily + 2.5 * sin(lat * 0.9 + lon * 0.7 + 2 * PI * hours / 61)
            "precipitation" -> max(0.0, rain - 1.0) * 8
            "precipitation_probability" ->
                max(((rain + 0.3) / 1.8 * 100).coerceIn(0.0, 100.0), if (of("precipitation") >= 0.05) 80.0 else 0.0).roundToInt().toDouble()
            "precipitation_type" -> when {
                of("precipitation") < 0.05 -> 0.0
                of("temp") <= 0.5 -> 4.0
                else -> 1.0
            }
            "humidity" -> (62 - 14 * daily + 15 * sin(lat * 0.5 + lon * 0.3 + 2 * PI * hours / 43) +
                (if (of("precipitation") >= 0.05) 25 else 0)).coerceIn(8.0, 100.0)
            "cloud_cover" -> max((45 + 35 * sin(lat * 0.7 + lon * 0.2 + 2 * PI * hours / 37) + 25 * rain).coerceIn(0.0, 100.0),
                if (of("precipitation") >= 0.05) 90.0 else 0.0)
            "wind_speed" -> 5.5 + 2.5 * sin(lat * 1.3 + lon * 0.9 + 2 * PI * hours / 41) + 1.5 * sin(2 * PI * (localHour - 14) / 24)
            "wind_gust" -> of("wind_speed") * 1.4 + 1
            "wind_direction" -> ((200 + 140 * sin(lat * 0.2 + lon * 0.4 + 2 * PI * hours / 53)) % 360 + 360) % 360
            "baro_pressure" -> 1013 + 9 * sin(lon * 0.05 + 2 * PI * hours / 97) - 1.5 * of("precipitation")
            "feels_like" -> feelsLike(of("temp"), of("wind_speed"), of("humidity"))
            "dewpoint" -> {
                val gamma = ln(of("humidity") / 100) + 17.62 * of("temp") / (243.12 + of("temp"))
                243.12 * gamma / (17.62 - gamma)
            }
            "visibility" -> (20 - 0.12 * max(0.0, of("humidity") - 40) - 4 * sqrt(of("precipitation"))).coerceIn(0.5, 20.0)
            "epa_aqi" -> 45 + 30 * sin(lat + lon * 0.5 + 2 * PI * hours / 71) + 10 * daily
            "uvIndex" -> 12 * max(0.0, sunElevationSine(lat, lon, t)).pow(1.5) * (1 - 0.6 * of("cloud_cover") / 100)
            "pollen_tree" -> pollen(t, lat, 110)
            "pollen_grass" -> pollen(t, lat, 170)
            "pollen_weed" -> pollen(t, lat, 240)
            "particulateMatter25" -> of("epa_aqi") * 0.3
            "particulateMatter10" -> of("epa_aqi") * 0.55
            "pollutantO3" -> 20 + of("epa_aqi") * 0.4
            "pollutantNO2" -> 5 + of("epa_aqi") * 0.2
            "pollutantCO" -> 150 + of("epa_aqi") * 3
            "pollutantSO2" -> 1 + of("epa_aqi") * 0.05
            else -> 0.0
        }
    }

    private fun feelsLike(temp: Double, wind: Double, humidity: Double): Double {
        val kph = wind * 3.6
        return when {
            temp <= 10 && kph > 4.8 -> 13.12 + 0.6215 * temp - 11.37 * kph.pow(0.16) + 0.3965 * temp * kph.pow(0.16)
            temp >= 27 -> temp + 0.33 * humidity / 100 * 6.105 * exp(17.27 * temp / (237.7 + temp)) - 0.7 * wind - 4
            else -> temp
        }
    }

    private fun pollen(t: Long, lat: Double, peakDay: Int): Double {
        val day = if (lat >= 0) dayOfYear(t) else (dayOfYear(t) + 182) % 365.2425
        return (4.5 * exp(-((day - peakDay) / 30).pow(2))).roundToInt().toDouble()
    }

    private fun dayOfYear(t: Long) = ((t / DAY.toDouble()) % 365.2425 + 365.2425) % 365.2425

    private fun declination(t: Long) = Math.toRadians(23.44 * sin(2 * PI * (dayOfYear(t) - 81) / 365.2425))

    private fun sunElevationSine(lat: Double, lon: Double, t: Long): Double {
        val solarHour = ((t / HOUR.toDouble() + lon / 15) % 24 + 24) % 24
        val hourAngle = Math.toRadians(15 * (solarHour - 12))
        val latRad = Math.toRadians(lat)
        val decl = declination(t)
        return sin(latRad) * sin(decl) + cos(latRad) * cos(decl) * cos(hourAngle)
    }

    /** Start of the local day holding [t], in UTC milliseconds. */
    fun dayStart(t: Long, offsetMinutes: Int): Long = Math.floorDiv(t + offsetMinutes * MINUTE, DAY) * DAY - offsetMinutes * MINUTE

    fun localDate(dayStart: Long, offsetMinutes: Int): LocalDate = LocalDate.ofEpochDay(Math.floorDiv(dayStart + offsetMinutes * MINUTE + HOUR, DAY))

    /** Sunrise and sunset of the local day that starts at [dayStart]. */
    fun sun(lat: Double, lon: Double, dayStart: Long, offsetMinutes: Int): Pair<Long, Long> {
        val utcMidnight = localDate(dayStart, offsetMinutes).toEpochDay() * DAY
        val noon = utcMidnight + ((12 - lon / 15) * HOUR).toLong()
        val cosH = (-tan(Math.toRadians(lat)) * tan(declination(noon))).coerceIn(-1.0, 1.0)
        val halfDay = (Math.toDegrees(acos(cosH)) / 15 * HOUR).toLong()
        return noon - halfDay to noon + halfDay
    }

    fun moonPhase(t: Long): Int {
        val age = ((t - 947_182_440_000L) / DAY.toDouble()) % 29.530588
        return ((if (age < 0) age + 29.530588 else age) / 29.530588 * 8 + 0.5).toInt() % 8
    }

    fun unitType(field: String) = when (field) {
        "temp", "feels_like", "dewpoint" -> "temperature"
        "wind_speed", "wind_gust" -> "speed"
        "precipitation" -> "precipitation"
        "visibility" -> "distance"
        "baro_pressure" -> "pressure"
        else -> null
    }

    private fun fixedUnit(field: String) = when (field) {
        "humidity", "cloud_cover", "precipitation_probability" -> "%"
        "wind_direction" -> "degrees"
        "uvIndex" -> "uv"
        "particulateMatter25", "particulateMatter10" -> "μg/m^3"
        "pollutantO3", "pollutantNO2", "pollutantCO", "pollutantSO2" -> "ppb"
        else -> null
    }

    fun convert(metric: Double, unit: String) = when (unit) {
        "F" -> metric * 9 / 5 + 32
        "kph" -> metric * 3.6
        "mph" -> metric * 2.23694
        "knots" -> metric * 1.94384
        "in/hr", "in" -> metric / 25.4
        "mi" -> metric / 1.609344
        "inHg" -> metric / 33.8639
        else -> metric
    }

    fun round(value: Double) = (value * 100).roundToInt() / 100.0

    /** {"value", "units"} in the unit that [units] gives the field's unit type. */
    fun measurement(field: String, metric: Double, units: Map<String, String>): JsonObject {
        val type = unitType(field) ?: return obj("value" to round(metric), "units" to fixedUnit(field))
        val unit = units[type] ?: METRIC.getValue(type)
        return obj("value" to round(convert(metric, unit)), "units" to unit)
    }

    /** A unit system as /unifiedWeather takes it: 0 imperial, 1 metric, or a map of unit type to unit. */
    fun unitsFromCode(code: String?): Map<String, String> = when (code?.trim()) {
        "0" -> IMPERIAL
        null, "", "1" -> METRIC
        else -> METRIC + runCatching {
            com.google.gson.JsonParser.parseString(code).asJsonObject.entrySet().associate { it.key to it.value.asString }
        }.getOrDefault(emptyMap())
    }

    fun precipitationType(code: Double) = PRECIPITATION_TYPES.getOrElse(code.roundToInt()) { "none" }

    fun weatherCode(lat: Double, lon: Double, t: Long): String {
        val precipitation = value("precipitation", lat, lon, t)
        val type = value("precipitation_type", lat, lon, t).roundToInt()
        val visibility = value("visibility", lat, lon, t)
        val clouds = value("cloud_cover", lat, lon, t)
        return when {
            precipitation >= 0.05 && type == 4 -> if (precipitation < 1) "snow_light" else if (precipitation < 3) "snow" else "snow_heavy"
            precipitation >= 0.05 && type == 2 -> if (precipitation < 1) "freezing_rain_light" else if (precipitation < 3) "freezing_rain" else "freezing_rain_heavy"
            precipitation >= 0.05 && type == 3 -> if (precipitation < 1) "ice_pellets_light" else if (precipitation < 3) "ice_pellets" else "ice_pellets_heavy"
            precipitation >= 3 && value("temp", lat, lon, t) > 12 -> "tstorm"
            precipitation >= 0.05 -> if (precipitation < 0.3) "drizzle" else if (precipitation < 1.5) "rain_light" else if (precipitation < 4) "rain" else "rain_heavy"
            visibility < 1 -> "fog"
            visibility < 3 -> "fog_light"
            clouds < 15 -> "clear"
            clouds < 35 -> "mostly_clear"
            clouds < 60 -> "partly_cloudy"
            clouds < 85 -> "mostly_cloudy"
            else -> "cloudy"
        }
    }

    /** One point with [keys] (those of a point class, or the fields that a call asked for). */
    fun point(lat: Double, lon: Double, t: Long, units: Map<String, String>, keys: Collection<String>, offsetMinutes: Int): JsonObject {
        val point = JsonObject()
        for (key in keys) {
            when (key) {
                "observation_time" -> point.add(key, obj("value" to t))
                "precipitation_type" -> point.add(key, obj("value" to precipitationType(value(key, lat, lon, t))))
                "weather_code" -> point.add(key, obj("value" to weatherCode(lat, lon, t)))
                "sunrise", "sunset" -> {
                    val (sunrise, sunset) = sun(lat, lon, dayStart(t, offsetMinutes), offsetMinutes)
                    point.add(key, obj("value" to if (key == "sunrise") sunrise else sunset))
                }
                else -> point.add(key, measurement(key, value(key, lat, lon, t), units))
            }
        }
        return point
    }

    /** The local day that starts at [dayStart], in HYPDailyForecastPoint's shape. */
    fun day(lat: Double, lon: Double, dayStart: Long, offsetMinutes: Int, units: Map<String, String>): JsonObject {
        val hours = (0 until 24).map { dayStart + it * HOUR + HOUR / 2 }
        fun values(field: String) = hours.map { value(field, lat, lon, it) }
        fun minMax(field: String) = values(field).let {
            json(listOf(obj("min" to measurement(field, it.min(), units)), obj("max" to measurement(field, it.max(), units))))
        }
        val precipitation = values("precipitation")
        val types = values("precipitation_type").map { it.roundToInt() }
        val snow = precipitation.indices.sumOf { if (types[it] == 4) precipitation[it] * 10 else 0.0 }
        val rain = precipitation.indices.sumOf { if (types[it] != 4) precipitation[it] else 0.0 }
        val accumulationUnit = if (units["precipitation"] == "in/hr") "in" else "mm"
        val wettest = hours[precipitation.indexOf(precipitation.max())]
        val code = if (precipitation.max() >= 0.05) weatherCode(lat, lon, wettest) else {
            weatherCode(lat, lon, dayStart + 13 * HOUR)
        }
        val (sunrise, sunset) = sun(lat, lon, dayStart, offsetMinutes)
        return obj(
            "observation_time" to obj("value" to localDate(dayStart, offsetMinutes).toString()),
            "temp" to minMax("temp"),
            "feels_like" to minMax("feels_like"),
            "wind_speed" to minMax("wind_speed"),
            "wind_gust" to minMax("wind_gust"),
            "precipitation" to minMax("precipitation"),
            "humidity" to minMax("humidity"),
            "visibility" to minMax("visibility"),
            "baro_pressure" to minMax("baro_pressure"),
            "cloud_cover" to minMax("cloud_cover"),
            "dewpoint" to minMax("dewpoint"),
            "precipitation_probability" to measurement("precipitation_probability", values("precipitation_probability").max(), units),
            "epa_aqi" to measurement("epa_aqi", values("epa_aqi").max(), units),
            "wind_direction" to measurement("wind_direction", value("wind_direction", lat, lon, dayStart + 12 * HOUR), units),
            "sunrise" to obj("value" to sunrise),
            "sunset" to obj("value" to sunset),
            "weatherCodeFullDay" to obj("value" to MIXED_CODES.getValue(code)),
            "moonPhase" to obj("value" to moonPhase(dayStart + 12 * HOUR)),
            "rainAccumulation" to obj("value" to round(convert(rain, accumulationUnit)), "units" to accumulationUnit),
            "snowAccumulation" to obj("value" to round(convert(snow, accumulationUnit)), "units" to accumulationUnit),
        )
    }

    class Strike(val id: String, val lat: Double, val lon: Double, val time: Long, val type: String)

    /**
     * Strikes within [radius] degrees of the centers between [from] and [to] (at most the last two
     * hours): a 0.25° cell has one in a two-minute span when its rain is heavy (3 mm/hr and over,
     * above 12 °C), more often the heavier it is.
     */
    fun strikes(centers: List<Pair<Double, Double>>, radius: Double, from: Long, to: Long): List<Strike> {
        val cells = centers.flatMap { (lat, lon) ->
            val steps = (radius / 0.25).toInt()
            (-steps..steps).flatMap { i -> (-steps..steps).map { j -> floor(lat / 0.25 + i).toInt() to floor(lon / 0.25 + j).toInt() } }
        }.toSet()
        val span = 2 * MINUTE
        val strikes = mutableListOf<Strike>()
        for (bucket in max(from, to - 2 * HOUR) / span..to / span) {
            for ((cellLat, cellLon) in cells) {
                val lat = (cellLat + 0.5) * 0.25
                val lon = (cellLon + 0.5) * 0.25
                val t = bucket * span + span / 2
                if (t < from || t > to) continue
                val rain = value("precipitation", lat, lon, t)
                if (rain < 3 || value("temp", lat, lon, t) <= 12) continue
                val hash = mix(cellLat.toLong() * 73_856_093L xor cellLon.toLong() * 19_349_663L xor bucket * 83_492_791L)
                if (hash % 100 >= minOf(90.0, (rain - 2.5) * 30)) continue
                strikes += Strike(
                    "L_${cellLat}_${cellLon}_$bucket",
                    lat + ((hash / 100 % 1000) / 1000.0 - 0.5) * 0.25,
                    lon + ((hash / 100_000 % 1000) / 1000.0 - 0.5) * 0.25,
                    t, if (hash / 100_000_000 % 3 == 0L) "CG" else "IC",
                )
            }
        }
        return strikes.sortedBy { it.time }
    }

    private fun mix(seed: Long): Long {
        var z = seed + -0x61c8864680b583ebL
        z = (z xor (z ushr 30)) * -0x40a7b892e31b1a47L
        z = (z xor (z ushr 27)) * -0x6b2fb644ecceee15L
        return (z xor (z ushr 31)) and Long.MAX_VALUE
    }

    private val RAMPS = mapOf(
        "precipitation" to listOf(0.05 to 0x8000C850L, 1.0 to 0xA000A000L, 4.0 to 0xC0F0D000L, 8.0 to 0xD0E00000L),
        "temperature" to listOf(-30.0 to 0x99400080L, 0.0 to 0x990080FFL, 15.0 to 0x9900C000L, 28.0 to 0x99F0D000L, 45.0 to 0x99D00000L),
        "wind-speed" to listOf(0.0 to 0x66FFFFFFL, 10.0 to 0x998080FFL, 25.0 to 0xCC8000C0L),
        "wind-direction" to listOf(0.0 to 0x99FF0000L, 90.0 to 0x9900C000L, 180.0 to 0x990000FFL, 270.0 to 0x99F0D000L, 360.0 to 0x99FF0000L),
        "pressure" to listOf(980.0 to 0x998000C0L, 1013.0 to 0x9900C0C0L, 1040.0 to 0x99F08000L),
        "dewpoint" to listOf(-20.0 to 0x99A06040L, 10.0 to 0x9900C000L, 30.0 to 0x990040FFL),
        "humidity" to listOf(0.0 to 0x99A06040L, 50.0 to 0x99C0C0C0L, 100.0 to 0x990040FFL),
        "us_nowcast_aqi" to listOf(0.0 to 0x9900C000L, 50.0 to 0x99F0F000L, 100.0 to 0x99FF8000L, 150.0 to 0x99E00000L),
        "fire-index" to listOf(0.0 to 0x6600A000L, 50.0 to 0x99F0C000L, 100.0 to 0xCCD00000L),
    )

    private fun layerValue(layer: String, lat: Double, lon: Double, t: Long) = when (layer) {
        "precipitation" -> value("precipitation", lat, lon, t)
        "temperature" -> value("temp", lat, lon, t)
        "wind-speed" -> value("wind_speed", lat, lon, t)
        "wind-direction" -> value("wind_direction", lat, lon, t)
        "pressure" -> value("baro_pressure", lat, lon, t)
        "dewpoint" -> value("dewpoint", lat, lon, t)
        "humidity" -> value("humidity", lat, lon, t)
        "us_nowcast_aqi" -> value("epa_aqi", lat, lon, t)
        else -> ((value("temp", lat, lon, t) - value("dewpoint", lat, lon, t)) * value("wind_speed", lat, lon, t) / 3).coerceIn(0.0, 100.0)
    }

    /** A 256-pixel PNG tile of [layer]'s values over the tile, in blocks of 8 pixels; null for an unknown layer. */
    fun tile(layer: String, t: Long, z: Int, x: Int, y: Int): ByteArray? {
        val ramp = RAMPS[layer] ?: return null
        val size = 256
        val blocks = 32
        val scale = 1 shl z
        val pixels = IntArray(size * size)
        for (by in 0 until blocks) for (bx in 0 until blocks) {
            val lon = (x + (bx + 0.5) / blocks) / scale * 360 - 180
            val lat = Math.toDegrees(atan(sinh(PI * (1 - 2 * (y + (by + 0.5) / blocks) / scale))))
            val value = layerValue(layer, lat, lon, t)
            val color = if (value < ramp.first().first) 0 else colorAt(ramp, value)
            for (py in 0 until size / blocks) for (px in 0 until size / blocks) {
                pixels[(by * size / blocks + py) * size + bx * size / blocks + px] = color
            }
        }
        return png(size, size, pixels)
    }

    private fun colorAt(ramp: List<Pair<Double, Long>>, value: Double): Int {
        val upper = ramp.indexOfFirst { it.first >= value }
        if (upper <= 0) return (if (upper == 0) ramp.first() else ramp.last()).second.toInt()
        val (v0, c0) = ramp[upper - 1]
        val (v1, c1) = ramp[upper]
        val f = (value - v0) / (v1 - v0)
        return (0 until 4).fold(0) { color, channel ->
            val shift = channel * 8
            val a = (c0 shr shift) and 0xFF
            val b = (c1 shr shift) and 0xFF
            color or ((a + (b - a) * f).roundToInt() shl shift)
        }
    }

    /** ARGB pixels as an RGBA PNG. */
    private fun png(width: Int, height: Int, argb: IntArray): ByteArray {
        val raw = ByteArrayOutputStream()
        for (row in 0 until height) {
            raw.write(0)
            for (column in 0 until width) {
                val pixel = argb[row * width + column]
                raw.write(pixel shr 16 and 0xFF); raw.write(pixel shr 8 and 0xFF); raw.write(pixel and 0xFF); raw.write(pixel ushr 24)
            }
        }
        val compressed = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(raw.toByteArray()) } }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            out.write(int(data.size))
            val typed = type.toByteArray() + data
            out.write(typed)
            out.write(int(CRC32().apply { update(typed) }.value.toInt()))
        }
        chunk("IHDR", int(width) + int(height) + byteArrayOf(8, 6, 0, 0, 0))
        chunk("IDAT", compressed.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun int(value: Int) = byteArrayOf((value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte())

    /** Points of [keys] every [step] from [from] ([count] of them). */
    fun series(lat: Double, lon: Double, from: Long, step: Long, count: Int, units: Map<String, String>, keys: Collection<String>, offsetMinutes: Int) =
        JsonArray().apply { repeat(count) { add(point(lat, lon, from + it * step, units, keys, offsetMinutes)) } }
}
