package co.cyranex.cyranex

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import backend.CyranexBackend
import java.io.File
import java.lang.reflect.Method
import java.time.Duration
import java.util.WeakHashMap
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Runs the program as a user would, with Robolectric as the host: the stand-in backend comes up,
 * the app process starts (the manifest's content providers, then `CyraNexApp`), the launcher or a
 * deep link opens its activity, and each activity that one starts or finishes is started or
 * finished in turn, the system's permission dialog included. Between steps the main looper runs
 * until the screen stops changing. A test class that uses it runs with [Runner], in this package
 * or below it.
 */
object ProgramDriver {
    /**
     * Robolectric's runner, doing two duties of the platform that it leaves out: the manifest's
     * content providers are installed before `Application.onCreate`, and the stand-in backend is
     * up before the app process starts, so that the app's HTTPS clients trust it. The app is made
     * on first use (`lazyApplication=ON` in this package's robolectric.properties).
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
            val backend = sandbox.bootstrappedClass<Any>(CyranexBackend::class.java)
            backend.getMethod("start").invoke(backend.getField("INSTANCE").get(null))
        }
    }

    /** The buttons of the system's permission dialog. */
    const val ALLOW = "Allow"
    const val DENY = "Don't allow"

    private const val SETTLE_LIMIT_MILLIS = 30_000L
    private const val QUIET_MILLIS = 1_500L

    /**
     * A screen that shows no text yet is taken as still loading for this long: the landing screen
     * stays blank while it waits up to 5 s for remote config, longer on a busy machine.
     */
    private const val BLANK_MILLIS = 15_000L

    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val states = mutableMapOf<ActivityController<out Activity>, Lifecycle.State>()

    /** Activities started for a result: the one that asked and its request, to hand the result back to. */
    private val resultTo = mutableMapOf<ActivityController<out Activity>, Pair<Activity, Intent>>()

    /** The system's permission dialog, while it asks: the asking activity and its request. */
    private var permissionDialog: Pair<Activity, ShadowActivity.PermissionsRequest>? = null

    /** The texture views that got their surface, as the platform gives one to each when it first draws it. */
    private val surfaces = WeakHashMap<TextureView, SurfaceTexture>()

    val application: Application get() = RuntimeEnvironment.getApplication()

    /** The intents that the app handed to other apps (a store, a browser, the system settings), oldest first. */
    val handedOver = mutableListOf<Intent>()

    /** The activity on top, the one that the user sees. */
    val activity: Activity? get() = activities.lastOrNull()?.get()

    /** Starts the backend and the app, and opens the launcher's activity, or [link] if given. */
    fun start(link: String? = null) {
        activities.clear()
        states.clear()
        resultTo.clear()
        handedOver.clear()
        permissionDialog = null
        surfaces.clear()
        // A phone's media player plays the videos that it is given (here each lasts 5 s), and a
        // call in a wrong state is an error (-38) that it reports, not a crash.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        CyranexBackend.start()
        launch(link?.let { viewIntent(it) } ?: application.packageManager.getLaunchIntentForPackage(application.packageName)!!)
        settle()
    }

    /** Delivers a link such as `cyranex://internal/...` as a VIEW intent, as the system does for a tapped link. */
    fun openLink(link: String) {
        launch(viewIntent(link))
        settle()
    }

    /** Delivers [intent] as the system does when something outside the app (a tapped push) starts it. */
    fun open(intent: Intent) {
        launch(intent)
        settle()
    }

    /**
     * Taps the view with this id name, else the one showing this text (or content description):
     * a touch at its middle, given to the window that a touch there reaches.
     */
    fun tap(target: String) {
        permissionDialog?.let { (activity, request) ->
            check(target == ALLOW || target == DENY) { "\"$target\" is covered by the permission dialog: ${permissionTexts()}" }
            permissionDialog = null
            val granted = target == ALLOW
            if (granted) shadowOf(application).grantPermissions(*request.requestedPermissions) else shadowOf(application).denyPermissions(*request.requestedPermissions)
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
            settle()
            return
        }
        tap(find(target) ?: error("Nothing on screen is \"$target\". The screen shows: ${texts()}"), target)
    }

    /** Taps the view with id name [target] in the list row that shows the text [row]. */
    fun tap(target: String, row: String) {
        val id = application.resources.getIdentifier(target, "id", application.packageName)
        val text = find(row) ?: error("Nothing on screen is \"$row\". The screen shows: ${texts()}")
        val item = generateSequence(text) { it.parent as? View }.firstOrNull { it.parent is RecyclerView } ?: error("\"$row\" is in no list")
        tap(descendants(item).firstOrNull { it.id == id && it.isShown } ?: error("No \"$target\" in the row of \"$row\""), target)
    }

    private fun tap(view: View, target: String) {
        val visible = Rect()
        if (!view.getGlobalVisibleRect(visible)) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            idle()
            check(view.getGlobalVisibleRect(visible)) { "\"$target\" is not on screen" }
        }
        val root = view.rootView
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        val x = visible.exactCenterX()
        val y = visible.exactCenterY()
        val reached = windows().reversed().first { window ->
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            val inside = x + origin[0] - at[0] in 0f..window.width.toFloat() && y + origin[1] - at[1] in 0f..window.height.toFloat()
            inside || (window.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL == 0
        }
        check(reached == root) { "\"$target\" is covered by another window, which shows: ${texts(reached)}" }
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    /** Types [text] into the field with this id name (or the first text field inside it). */
    fun type(field: String, text: String) {
        val view = find(field) ?: error("No field \"$field\" on screen. The screen shows: ${texts()}")
        val editText = (view as? EditText) ?: descendants(view).filterIsInstance<EditText>().first()
        editText.requestFocus()
        editText.setText(text)
        editText.setSelection(text.length)
        settle()
    }

    /** The text of the view with this id name, if it is on screen. */
    fun textOf(target: String): String? = (find(target) as? TextView)?.text?.toString()

    /** Whether the view with this id name (or text) is on screen. */
    fun shows(target: String): Boolean = find(target)?.getGlobalVisibleRect(Rect()) == true

    /** Whether the view with the id name [upper] is on screen, its top above the top of the view with the id name [lower]. */
    fun showsAbove(upper: String, lower: String): Boolean {
        val top = { target: String -> IntArray(2).also { find(target)!!.getLocationOnScreen(it) }[1] }
        return shows(upper) && top(upper) < top(lower)
    }

    /** Leaves the app as the Home button does: every activity is stopped. */
    fun home() {
        activities.forEach { moveTo(it, Lifecycle.State.CREATED) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Rebuilds the activity on top as the system does on a rotation: its state is saved, it is
     * destroyed, and a new one is made from that state, with its fragments and sheets.
     */
    fun recreate() {
        activities.last().recreate()
        settle()
    }

    /** One step of a run: a deep link, `field=text` to type, or a tap. */
    fun step(step: String) {
        when {
            step.startsWith("cyranex://") -> openLink(step)
            '=' in step -> type(step.substringBefore('='), step.substringAfter('='))
            else -> tap(step)
        }
    }

    /** The texts that the screen shows, window by window from the bottom one, each in view order. */
    fun texts(): List<String> = windows().flatMap { texts(it) } + permissionTexts()

    private fun permissionTexts(): List<String> = permissionDialog?.let { (_, request) ->
        listOf("Allow ${application.applicationInfo.loadLabel(application.packageManager)} ${request.requestedPermissions.joinToString { it.substringAfterLast('.') }}?", ALLOW, DENY)
    }.orEmpty()

    private fun texts(root: View): List<String> =
        descendants(root).filter { it is TextView && it.isShown && it.getGlobalVisibleRect(Rect()) }
            .map { (it as TextView).text.toString().trim() }
            .filter { it.isNotEmpty() }

    /** Draws every window onto one image of the screen, as a PNG in [file]. */
    fun screenshot(file: File): File {
        val windows = windows()
        val screen = windows.first()
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        windows.forEach { window ->
            val location = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }

    /**
     * Runs the main looper (and its clock) while background work goes on, following the activities
     * that get started and finished, until the screen has stayed the same, and the app's and the
     * backend's worker threads idle, for a while.
     */
    fun settle() {
        val end = System.currentTimeMillis() + SETTLE_LIMIT_MILLIS
        var seen: Any? = null
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            idle()
            val now = Pair(activity?.javaClass, texts())
            if (now != seen || workersBusy()) {
                seen = now
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= if (now.second.isEmpty()) BLANK_MILLIS else QUIET_MILLIS) {
                return
            }
            Thread.sleep(20)
        }
    }

    /** The worker threads of the app's coroutines, its HTTP and image clients and the backend, running or waiting on a socket. */
    private val WORKERS = listOf("DefaultDispatcher-worker", "OkHttp", "callable-functions", "places-client", "glide-", "AsyncTask", "cyranex-backend")

    private fun workersBusy(): Boolean = Thread.getAllStackTraces().any { (thread, stack) ->
        thread.state == Thread.State.RUNNABLE && WORKERS.any { thread.name.startsWith(it) } &&
            stack.firstOrNull()?.methodName.let { it != "park" && it != "wait" }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        followActivities()
        giveSurfaces()
    }

    /** Hands each texture view on screen its surface, which Robolectric, drawing no layers, never makes. */
    private fun giveSurfaces() {
        windows().flatMap { descendants(it) }.filterIsInstance<TextureView>().filter { it !in surfaces && it.isShown && it.getGlobalVisibleRect(Rect()) }.forEach {
            surfaces[it] = SurfaceTexture(false)
            it.surfaceTextureListener?.onSurfaceTextureAvailable(surfaces.getValue(it), it.width, it.height)
        }
    }

    private fun viewIntent(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(application.packageName)

    /** Starts what the activities asked to start, and ends the ones that finished. */
    private fun followActivities() {
        while (true) {
            val intent = shadowOf(application).nextStartedActivity ?: break
            if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                val activity = activities.map { it.get() }.last { shadowOf(it).lastRequestedPermission != null }
                permissionDialog = activity to shadowOf(activity).lastRequestedPermission
            } else if ((intent.component?.packageName ?: intent.`package`) != application.packageName &&
                application.packageManager.resolveActivity(intent, 0) == null
            ) {
                handedOver += intent
            } else {
                val starter = activities.lastOrNull()?.get()
                val request = starter?.let { generateSequence { shadowOf(it).nextStartedActivityForResult }.toList() }
                    ?.lastOrNull { it.requestCode >= 0 && it.intent.filterEquals(intent) }
                launch(intent)
                if (starter != null && request != null) resultTo[activities.last()] = starter to request.intent
            }
        }
        activities.filter { it.get().isFinishing }.forEach {
            moveTo(it, Lifecycle.State.DESTROYED)
            activities.remove(it)
            resultTo.remove(it)?.let { (starter, request) ->
                if (!starter.isFinishing) shadowOf(starter).receiveResult(request, shadowOf(it.get()).resultCode, shadowOf(it.get()).resultIntent)
            }
        }
        activities.lastOrNull()?.let { moveTo(it, Lifecycle.State.RESUMED) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) {
        val info = application.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("No activity of the app handles $intent")
        val target = Intent(intent).setComponent(ComponentName(application.packageName, info.name))
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            activities.forEach { it.get().finish() }
        }
        val held = activities.lastOrNull { it.get().javaClass.name == info.name && !it.get().isFinishing }
        if (held != null && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK ||
                (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) && held == activities.last())
        ) {
            activities.subList(activities.indexOf(held) + 1, activities.size).forEach { it.get().finish() }
            moveTo(held, Lifecycle.State.STARTED)
            held.newIntent(target)
            return
        }
        activities.lastOrNull()?.let { moveTo(it, Lifecycle.State.STARTED) }
        val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, target)
        // One task holds all of the app's activities: the first one is its root.
        shadowOf(controller.get()).setIsTaskRoot(activities.none { !it.get().isFinishing })
        activities += controller
        controller.setup()
        // Below a translucent activity the others stay visible, only paused.
        val translucent = controller.get().theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
            .run { getBoolean(0, false).also { recycle() } }
        activities.filter { it != controller }.forEach { moveTo(it, if (translucent) Lifecycle.State.STARTED else Lifecycle.State.CREATED) }
    }

    /** Takes an activity through its lifecycle to [state], as the system does. */
    private fun moveTo(controller: ActivityController<out Activity>, state: Lifecycle.State) {
        val current = states[controller] ?: Lifecycle.State.RESUMED
        when {
            current == state || current == Lifecycle.State.DESTROYED -> return
            state == Lifecycle.State.DESTROYED -> {
                moveTo(controller, Lifecycle.State.CREATED)
                controller.destroy()
            }
            current == Lifecycle.State.RESUMED -> controller.pause()
            current == Lifecycle.State.STARTED && state == Lifecycle.State.CREATED -> controller.stop()
            current == Lifecycle.State.STARTED -> controller.resume()
            else -> controller.restart()
        }
        states[controller] = when {
            state == Lifecycle.State.DESTROYED -> state
            current == Lifecycle.State.RESUMED || current == Lifecycle.State.CREATED -> Lifecycle.State.STARTED
            else -> state
        }
        moveTo(controller, state)
    }

    private fun find(target: String): View? {
        val id = application.resources.getIdentifier(target, "id", application.packageName)
        val views = windows().reversed().flatMap { descendants(it) }.filter { it.isShown }
        return views.firstOrNull { id != 0 && it.id == id }
            ?: views.firstOrNull { it !is EditText && (it as? TextView)?.text?.toString()?.trim() == target }
            ?: views.firstOrNull { it.contentDescription?.toString() == target }
    }

    /**
     * The windows shown, from the bottom one up: by their type's layer, then in the order they were
     * added. A stopped activity's window is not shown.
     */
    private fun windows(): List<View> {
        val stopped = activities.filter { states[it] == Lifecycle.State.CREATED }.map { it.get().window.decorView }
        return WindowManagerGlobal.getInstance().windowViews.filter { it.isShown && it !in stopped }
            .sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
    }

    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())
}

