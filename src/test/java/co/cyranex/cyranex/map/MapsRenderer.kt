package co.cyranex.cyranex.map

import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.sinh

/**
 * Google Play services' map renderer, put where the Maps SDK looks it up (the SDK caches the
 * renderer it loads from Play services in `zzcc`). Play services can't run here, so the SDK's
 * `SupportMapFragment` and `MapView` would only say that Play services are missing; with this
 * renderer they hand the app real `GoogleMap`s whose calls end here. Every overlay, marker,
 * polygon, polyline, circle and ground overlay that the app adds is kept with the options that it
 * handed over, and what it later sets on it; the camera follows the app's camera updates, so the
 * projection, the visible region and the camera callbacks answer as a map's would. Nothing is
 * drawn: [RenderedMap.colorAt] asks a tile overlay's provider for a tile, as the renderer would.
 */
object MapsRenderer {
    /** A map that the SDK asked for, with the view that stands for it on screen. */
    class RenderedMap(val view: View) {
        val shapes: MutableList<Shape> = CopyOnWriteArrayList()
        @Volatile var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        var minZoom = 2f
        var maxZoom = 21f
        internal val listeners = mutableMapOf<String, Any>()

        /** The options of what the app added and has not removed, of one kind (MarkerOptions, PolygonOptions...). */
        inline fun <reified T> shown(): List<T> = shapes.filter { !it.removed }.map { it.options }.filterIsInstance<T>()

        /** Everything of one kind that the app handed over, removed or not, in order. */
        inline fun <reified T> added(): List<T> = shapes.map { it.options }.filterIsInstance<T>()

        fun shapeOf(options: Any): Shape = shapes.first { it.options === options }

        /** A user's tap on what the app added: the map's click listener of its kind hears it. */
        fun tap(options: Any) = tell("setOn${options.javaClass.simpleName.removeSuffix("Options")}ClickListener", shapeOf(options))

        /** A user's tap on the info window that a marker shows. */
        fun tapInfoWindow(options: Any) = tell("setOnInfoWindowClickListener", shapeOf(options))

        private fun tell(key: String, shape: Shape) {
            val listener = listeners[key] ?: throw AssertionError("No listener set by $key")
            listener.javaClass.methods.first { it.parameterCount == 1 && it.parameterTypes[0] != Any::class.java && it.parameterTypes[0].isInstance(shape.delegate) }
                .apply { isAccessible = true }.invoke(listener, shape.delegate)
        }

        /** Every property that the app set on what it added, in the order set. */
        val changes: MutableList<Change> = CopyOnWriteArrayList()

        /**
         * The colour that this tile overlay shows at [latLng] at the camera's zoom: the renderer asks
         * the overlay's provider for the tile there, off the main thread as Google Maps does.
         */
        fun colorAt(options: TileOverlayOptions, latLng: LatLng): Int {
            val zoom = camera.zoom.toInt()
            val (x, y) = world(latLng)
            val count = 1 shl zoom
            var tile: Tile? = null
            Thread { tile = options.tileProvider!!.getTile((x * count).toInt(), (y * count).toInt(), zoom) }.apply { start(); join() }
            val data = tile?.data ?: return 0
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            return bitmap.getPixel(((x * count % 1) * bitmap.width).toInt(), ((y * count % 1) * bitmap.height).toInt())
        }

        /** Screen size in dp. */
        private fun size(): Pair<Double, Double> {
            val metrics = view.resources.displayMetrics
            val width = view.width.takeIf { it > 0 } ?: metrics.widthPixels
            val height = view.height.takeIf { it > 0 } ?: metrics.heightPixels
            return width / metrics.density.toDouble() to height / metrics.density.toDouble()
        }

        private fun worldSize() = 256.0 * Math.pow(2.0, camera.zoom.toDouble())

        internal fun toScreen(latLng: LatLng): Point {
            val (x, y) = world(latLng)
            val (cx, cy) = world(camera.target)
            val (width, height) = size()
            val density = view.resources.displayMetrics.density
            return Point((((x - cx) * worldSize() + width / 2) * density).toInt(), (((y - cy) * worldSize() + height / 2) * density).toInt())
        }

        internal fun fromScreen(point: Point): LatLng {
            val (cx, cy) = world(camera.target)
            val (width, height) = size()
            val density = view.resources.displayMetrics.density
            return latLngOf(cx + (point.x / density - width / 2) / worldSize(), cy + (point.y / density - height / 2) / worldSize())
        }

        internal fun visibleRegion(): VisibleRegion {
            val metrics = view.resources.displayMetrics
            val (width, height) = size()
            val right = (width * metrics.density).toInt()
            val bottom = (height * metrics.density).toInt()
            val farLeft = fromScreen(Point(0, 0))
            val nearRight = fromScreen(Point(right, bottom))
            return VisibleRegion(fromScreen(Point(0, bottom)), nearRight, farLeft, fromScreen(Point(right, 0)), LatLngBounds(fromScreen(Point(0, bottom)), fromScreen(Point(right, 0))))
        }

        internal fun move(update: Call) {
            val args = update.args
            val (width, height) = size()
            val zoom = camera.zoom
            camera = when (update.name) {
                "newCameraPosition" -> args[0] as CameraPosition
                "newLatLng" -> CameraPosition(args[0] as LatLng, zoom, 0f, 0f)
                "newLatLngZoom" -> CameraPosition(args[0] as LatLng, args[1] as Float, 0f, 0f)
                "zoomTo" -> CameraPosition(camera.target, args[0] as Float, 0f, 0f)
                "zoomBy" -> CameraPosition(camera.target, zoom + args[0] as Float, 0f, 0f)
                "zoomIn" -> CameraPosition(camera.target, zoom + 1, 0f, 0f)
                "zoomOut" -> CameraPosition(camera.target, zoom - 1, 0f, 0f)
                "newLatLngBounds" -> fit(args[0] as LatLngBounds, width, height, (args[1] as Int).toDouble())
                "newLatLngBoundsWithSize" -> {
                    val density = view.resources.displayMetrics.density
                    fit(args[0] as LatLngBounds, (args[1] as Int) / density.toDouble(), (args[2] as Int) / density.toDouble(), (args[3] as Int).toDouble())
                }
                else -> camera
            }.let { CameraPosition(it.target, it.zoom.coerceIn(minZoom, maxZoom), 0f, 0f) }
        }

        private fun fit(bounds: LatLngBounds, width: Double, height: Double, paddingPx: Double): CameraPosition {
            val padding = paddingPx / view.resources.displayMetrics.density
            val (west, north) = world(LatLng(bounds.northeast.latitude, bounds.southwest.longitude))
            val (east, south) = world(LatLng(bounds.southwest.latitude, bounds.northeast.longitude))
            val span = maxOf((east - west) * 256 / (width - 2 * padding).coerceAtLeast(1.0), (south - north) * 256 / (height - 2 * padding).coerceAtLeast(1.0))
            return CameraPosition(latLngOf((west + east) / 2, (north + south) / 2), (-log2(span.coerceAtLeast(1e-9))).toFloat(), 0f, 0f)
        }
    }

    /** One thing added to a map: the options handed over and the calls made on it since. */
    class Shape(val options: Any) {
        val calls: MutableList<Call> = CopyOnWriteArrayList()
        @Volatile var removed = false
        internal lateinit var delegate: Any
        internal val values = mutableMapOf<String, Any?>()
    }

    class Change(val shape: Shape, val property: String, val value: Any?)

    class Call(val name: String, val args: List<Any?>) {
        override fun toString() = "$name$args"
    }

    val maps: MutableList<RenderedMap> = CopyOnWriteArrayList()

    private val main = Handler(Looper.getMainLooper())

    /** What the SDK's wrappers (Marker, Polygon...) call on their delegate, learned by calling them on a probe. */
    private class Accessors(val getters: Map<String, String>, val setters: Map<String, String>, val remove: String)

    private val accessors = mutableMapOf<Class<*>, Accessors>()

    /** Puts this renderer where the SDK finds its cached one. Call it before the app's maps are made. */
    fun install() {
        maps.clear()
        val creatorType = Class.forName("com.google.android.gms.maps.internal.zzf")
        Class.forName("com.google.android.gms.maps.internal.zzcc").getDeclaredField("zzc").apply { isAccessible = true }
            .set(null, proxy(creatorType) { method, args -> creator(method, args) })
    }

    private fun creator(method: Method, args: List<Any?>): Any? = when (method.returnType.simpleName) {
        "IMapFragmentDelegate" -> mapHolder(method.returnType, null)
        "IMapViewDelegate" -> mapHolder(method.returnType, ObjectWrapper.unwrap<android.content.Context>(args[0] as IObjectWrapper))
        else -> answer(method, args)
    }

    /** The SDK's fragment or view delegate: the view that it shows, and the map it hands over when asked. */
    private fun mapHolder(type: Class<*>, context: android.content.Context?): Any {
        var map: Pair<RenderedMap, Any>? = null
        fun map(context: android.content.Context) = map ?: FrameLayout(context).let { view ->
            val rendered = RenderedMap(view)
            maps += rendered
            (rendered to proxy(Class.forName("com.google.android.gms.maps.internal.IGoogleMapDelegate")) { m, a -> googleMap(rendered, m, a) })
                .also { map = it }
        }
        context?.let { map(it) }
        return proxy(type) { method, args ->
            when (method.name) {
                "onCreateView" -> ObjectWrapper.wrap(map(ObjectWrapper.unwrap<LayoutInflater>(args[0] as IObjectWrapper).context).first.view
                    .apply { (parent as? android.view.ViewGroup)?.removeView(this) })
                "getView" -> ObjectWrapper.wrap(map!!.first.view)
                "getMap" -> map?.second
                "isReady" -> map != null
                "getMapAsync" -> {
                    val callback = args[0]!!
                    main.post {
                        val (rendered, delegate) = map!!
                        callback.javaClass.getMethod("zzb", delegate.javaClass.interfaces[0]).apply { isAccessible = true }.invoke(callback, delegate)
                        // A map that has drawn itself rests: its camera is idle.
                        main.post { cameraMoved(rendered, started = false) }
                    }
                    null
                }
                else -> answer(method, args)
            }
        }
    }

    private fun googleMap(map: RenderedMap, method: Method, args: List<Any?>): Any? {
        val name = method.name
        return when {
            name.startsWith("add") && args.size == 1 && args[0]!!.javaClass.simpleName.endsWith("Options") -> shape(map, method.returnType, args[0]!!)
            name.startsWith("setOn") || name == "setInfoWindowAdapter" -> { args[0]?.let { map.listeners[name] = it } ?: map.listeners.remove(name); null }
            name == "moveCamera" || name.startsWith("animateCamera") -> {
                map.move(ObjectWrapper.unwrap(args[0] as IObjectWrapper))
                // An animation's callback hears that it finished.
                args.lastOrNull()?.takeIf { name != "moveCamera" && it !is IObjectWrapper && it !is Int }?.let { callback ->
                    main.post { callback.javaClass.getMethod("zzc").apply { isAccessible = true }.invoke(callback) }
                }
                main.post { cameraMoved(map, started = true) }
                null
            }
            name == "getCameraPosition" -> map.camera
            name == "getMinZoomLevel" -> map.minZoom
            name == "getMaxZoomLevel" -> map.maxZoom
            name == "setMinZoomPreference" -> { map.minZoom = args[0] as Float; null }
            name == "setMaxZoomPreference" -> { map.maxZoom = args[0] as Float; null }
            name == "getProjection" -> proxy(method.returnType) { m, a ->
                when (m.name) {
                    "toScreenLocation" -> ObjectWrapper.wrap(map.toScreen(a[0] as LatLng))
                    "fromScreenLocation" -> map.fromScreen(ObjectWrapper.unwrap(a[0] as IObjectWrapper))
                    "getVisibleRegion" -> map.visibleRegion()
                    else -> answer(m, a)
                }
            }
            name == "setMapStyle" -> true
            else -> answer(method, args)
        }
    }

    /** The camera listeners hear of a move, then of the idle camera. */
    private fun cameraMoved(map: RenderedMap, started: Boolean) {
        val listeners = if (started) listOf("setOnCameraMoveStartedListener", "setOnCameraMoveListener", "setOnCameraIdleListener")
        else listOf("setOnCameraIdleListener")
        listeners.forEach { key ->
            val listener = map.listeners[key] ?: return@forEach
            val method = listener.javaClass.methods.first { it.name == "zzb" }.apply { isAccessible = true }
            if (method.parameterCount == 1) method.invoke(listener, 1) else method.invoke(listener)
        }
    }

    private fun shape(map: RenderedMap, delegateType: Class<*>, options: Any): Any {
        val shape = Shape(options)
        map.shapes += shape
        val names = accessorsOf(delegateType, options)
        lateinit var self: Any
        self = proxy(delegateType) { method, args ->
            shape.calls += Call(method.name, args)
            when {
                method.name == names.remove -> { shape.removed = true; null }
                method.name in names.setters -> {
                    val property = names.setters.getValue(method.name)
                    shape.values[property] = args[0]
                    map.changes += Change(shape, property, args[0])
                    null
                }
                method.name in names.getters -> {
                    val property = names.getters.getValue(method.name)
                    if (property in shape.values) shape.values[property] else initial(options, property, method.returnType) ?: answer(method, args)
                }
                args.size == 1 && method.returnType == Boolean::class.javaPrimitiveType && method.parameterTypes[0] == delegateType -> args[0] === self
                method.returnType == Int::class.javaPrimitiveType && args.isEmpty() -> System.identityHashCode(shape)
                method.returnType == String::class.java && args.isEmpty() -> "shape${System.identityHashCode(shape)}"
                else -> answer(method, args)
            }
        }
        shape.delegate = self
        return self
    }

    /** The value that the options gave a property (MarkerOptions.getPosition for Marker.getPosition...). */
    private fun initial(options: Any, property: String, type: Class<*>): Any? =
        options.javaClass.methods.firstOrNull { it.parameterCount == 0 && (it.name == "get$property" || it.name == "is$property") }
            ?.invoke(options)?.let { value -> if (type == IObjectWrapper::class.java) ObjectWrapper.wrap(value) else value }

    /** Learns which delegate methods the SDK's wrapper of [delegateType] calls for each of its getters and setters, and for remove(). */
    private fun accessorsOf(delegateType: Class<*>, options: Any): Accessors = synchronized(accessors) {
        accessors.getOrPut(delegateType) {
            val wrapperType = Class.forName("com.google.android.gms.maps.model." + options.javaClass.simpleName.removeSuffix("Options"))
            var last: String? = null
            val probe = proxy(delegateType) { method, args -> last = method.name; answer(method, args) }
            val wrapper = wrapperType.constructors.first { it.parameterCount == 1 && it.parameterTypes[0] == delegateType }.newInstance(probe)
            fun nameOf(method: Method, vararg args: Any?): String? {
                last = null
                return runCatching { method.invoke(wrapper, *args); last }.getOrNull()
            }
            val getters = mutableMapOf<String, String>()
            val setters = mutableMapOf<String, String>()
            wrapperType.methods.filter { it.declaringClass == wrapperType && it.parameterCount == 0 && (it.name.startsWith("get") || it.name.startsWith("is")) }
                .forEach { getter ->
                    val property = getter.name.removePrefix("get").removePrefix("is")
                    nameOf(getter)?.let { getters[it] = property }
                    wrapperType.methods.firstOrNull { it.name == "set$property" && it.parameterCount == 1 }?.let { setter ->
                        nameOf(setter, sample(setter.parameterTypes[0]))?.let { setters[it] = property }
                    }
                }
            Accessors(getters, setters, nameOf(wrapperType.getMethod("remove"))!!)
        }
    }

    private fun sample(type: Class<*>): Any? = when (type) {
        Boolean::class.javaPrimitiveType -> false
        Float::class.javaPrimitiveType -> 0f
        Int::class.javaPrimitiveType -> 0
        LatLng::class.java -> LatLng(0.0, 0.0)
        String::class.java -> ""
        List::class.java -> emptyList<Any>()
        else -> null
    }

    /** What the renderer answers to everything else: nothing, or an object that does nothing. */
    private fun answer(method: Method, args: List<Any?>): Any? {
        val type = method.returnType
        return when {
            type == Void.TYPE -> null
            type == Boolean::class.javaPrimitiveType -> false
            type == Int::class.javaPrimitiveType -> 0
            type == Float::class.javaPrimitiveType -> 0f
            type == Long::class.javaPrimitiveType -> 0L
            type == Double::class.javaPrimitiveType -> 0.0
            type == IObjectWrapper::class.java -> ObjectWrapper.wrap(Call(method.name, args))
            type.isInterface && type.name.startsWith("com.google.android.gms") -> proxy(type) { m, a -> answer(m, a) }
            else -> null
        }
    }

    private fun proxy(type: Class<*>, handler: (Method, List<Any?>) -> Any?): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> if (method.parameterCount == 1 && method.declaringClass == Any::class.java) proxy === args!![0] else handler(method, args?.toList().orEmpty())
                "hashCode" -> if (method.declaringClass == Any::class.java) System.identityHashCode(proxy) else handler(method, emptyList())
                "toString" -> if (method.declaringClass == Any::class.java) "${type.simpleName} of the map renderer" else handler(method, emptyList())
                "asBinder" -> null
                else -> handler(method, args?.toList().orEmpty())
            }
        }

    /** Web Mercator: a point's place on the world square, 0..1 from the north-west corner. */
    private fun world(latLng: LatLng): Pair<Double, Double> {
        val sin = kotlin.math.sin(Math.toRadians(latLng.latitude.coerceIn(-85.0511, 85.0511)))
        return (latLng.longitude + 180) / 360 to 0.5 - ln((1 + sin) / (1 - sin)) / (4 * PI)
    }

    private fun latLngOf(x: Double, y: Double) = LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * y)))), x * 360 - 180)
}
