package co.quarevio.spectartv

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.standin.StandIn
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.widgets.RTSJavascriptInterface
import co.quarevio.spectartv.ui.widgets.RTSWebView
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.Localization
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Runs the app against the backend stand-in: starts it, points the app's service hosts at it,
 * lets the main looper run while the app's network calls go on, and plays the login page's part.
 */
object AppHarness {

    fun startStandIn(): StandIn = StandIn.start(port = 0).also {
        System.setProperty("spectartv.service.url", it.baseUrl)
        repointSingletons()
    }

    /** Runs the main looper (advancing its clock) while background threads work, until [done] or the timeout. */
    fun runUntil(timeoutMs: Long = 30_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    fun navController(activity: Activity): NavController? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.firstNotNullOfOrNull { findNavHost(it) }?.navController

    fun navHostFragment(activity: Activity): NavHostFragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.firstNotNullOf { findNavHost(it) }

    private fun findNavHost(fragment: Fragment): NavHostFragment? =
        fragment as? NavHostFragment ?: fragment.childFragmentManager.fragments.firstNotNullOfOrNull { findNavHost(it) }

    /** The fragments the navigation host holds (the current screen among them). */
    fun navHostFragments(activity: Activity): List<Fragment> =
        (activity as FragmentActivity).supportFragmentManager.fragments.mapNotNull { findNavHost(it) }
            .flatMap { it.childFragmentManager.fragments }

    fun destinationId(activity: Activity): Int? = navController(activity)?.currentDestination?.id

    fun waitForDestination(activity: Activity, id: Int, timeoutMs: Long = 30_000): Boolean =
        runUntil(timeoutMs) { destinationId(activity) == id }

    fun userRepository(): UserRepository = GlobalContext.get().get()

    /**
     * Kotlin objects (Localization, ImageLoadHelper) keep the UserRepository they got in the first
     * test of the JVM; this points them at the current test's one.
     */
    private fun repointSingletons() = listOf(Localization, ImageLoadHelper).forEach { obj ->
        val lazy = obj.javaClass.getDeclaredField("userRepository\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (lazy.isInitialized()) lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, userRepository())
    }

    /** The onboarding web view, once its page is loaded (and its interface added): that waits for the screen's network check. */
    fun loginWebView(activity: Activity): RTSWebView {
        val webView = findView(activity.window.decorView) { it is RTSWebView } as RTSWebView
        runUntil { shadowOf(webView).getJavascriptInterface("androidJsInterface") != null }
        return webView
    }

    /** The interface that a web view's page calls into the app through. */
    fun page(webView: RTSWebView) = shadowOf(webView).getJavascriptInterface("androidJsInterface") as RTSJavascriptInterface

    /**
     * What the login page does in a browser: asks the app for the config, logs in against the
     * service with the config's session, then hands the answer to the app's close().
     */
    fun logInAsPage(activity: Activity, standIn: StandIn, user: String = "test@example.com", password: String = "test1234") {
        val webView = loginWebView(activity)
        val page = page(webView)
        page.getConfig()
        runUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("setConfigIdentify") == true }
        // The user types the credentials; meanwhile the app asks for the config once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        runUntil(2_000)
        val sessionId = userRepository().userConfigData.sessionId
        val profile = http("POST", "${standIn.baseUrl}client_api.php/user/login/session_id/$sessionId/format/json",
            """{"username":"$user","password":"$password"}""").second
        page.close("""{"type":"Login","loginResponse":$profile,"rememberPassword":true}""")
    }

    /** Taps a row of the side menu, as a user would. */
    fun clickMenuItem(activity: Activity, title: String) {
        val list = activity.findViewById<RecyclerView>(R.id.sideMenuList)
        check(runUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val item = findView(list) { it is TextView && it.text == title }!!
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        runUntil(1_500)
    }

    /** A request of another client of the service, straight to the stand-in: the answer's status and body. */
    fun http(method: String, url: String, body: String? = null): Pair<Int, String> {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        return code to (if (code < 400) connection.inputStream else connection.errorStream).use { it.readBytes().decodeToString() }
    }

    /** A string field of a JSON answer. */
    fun jsonField(json: String, name: String) = Regex("\"$name\":\"([^\"]+)\"").find(json)!!.groupValues[1]

    /** Another device, of [type], registers with the stand-in and logs in as the test user. */
    class OtherDevice(standIn: StandIn, type: String) {
        val api = "${standIn.baseUrl}client_api.php/"
        val uuid = jsonField(http("POST", "${api}config/identify", """{"device":"$type"}""").second, "uuid")
        val sessionId = jsonField(http("PUT", "${api}config/identify", """{"device":"$type","uuid":"$uuid","device_name":"$type"}""").second, "session_id")
        /** The log-in answer's status and body. */
        val login = http("POST", "${api}user/login/session_id/$sessionId", """{"username":"test@example.com","password":"test1234"}""")
    }

    /** Starts the app once without a user, logs in as the login page would and waits for the home screen. */
    fun launchAndLogIn(standIn: StandIn): MainActivity = logIn(Robolectric.buildActivity(MainActivity::class.java).setup().get(), standIn)

    /** From the onboarding screen of the app just started, logs in as the login page would and waits for the home screen. */
    fun logIn(activity: MainActivity, standIn: StandIn): MainActivity {
        check(waitForDestination(activity, R.id.onBoardingFragment))
        logInAsPage(activity, standIn)
        check(waitForDestination(activity, R.id.vodFragment))
        return activity
    }

    /** Opens the side menu's "Live TV" and waits for its channel rows. */
    fun openChannelList(activity: Activity) {
        clickMenuItem(activity, "Live TV")
        check(waitForDestination(activity, R.id.channelListFragment))
        check(runUntil { (channelRows(activity)?.adapter?.itemCount ?: 0) > 0 })
    }

    /** The channel rows of the channel list's open tab. */
    fun channelRows(activity: Activity): RecyclerView? {
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            ?.itemView?.findViewById(R.id.channelList)
    }

    /** Taps the channel's row in the channel list. */
    fun tapChannel(activity: Activity, id: String) {
        val rows = channelRows(activity)!!
        val index = (rows.adapter as co.quarevio.spectartv.ui.live.adapter.ChannelListAdapter).currentList.indexOfFirst { it.id == id }
        rows.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        runUntil(1_000)
    }

    /** Opens the channel list and taps the channel's row; returns the live player intent it starts. */
    fun tapLiveChannel(activity: MainActivity, id: String): android.content.Intent {
        openChannelList(activity)
        tapChannel(activity, id)
        return shadowOf(activity.application).nextStartedActivity
    }

    /** The clickable view a tile or list row describes with [description], scrolling horizontal rows to bring it in. */
    fun findTile(root: View, description: String): View? {
        fun find() = findView(root) { it.contentDescription == description && it.hasOnClickListeners() && it !is ImageView }
        find()?.let { return it }
        val rows = mutableListOf<RecyclerView>()
        findView(root) { (it as? RecyclerView)?.takeIf { r -> (r.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL }?.let(rows::add); false }
        for (row in rows) for (position in 0 until (row.adapter?.itemCount ?: 0)) {
            row.scrollToPosition(position)
            runUntil(100)
            find()?.let { return it }
        }
        return null
    }

    /** Types [pin] into the PIN dialog on screen, then lets the app act on it for [settleMs]. */
    fun enterPin(pin: String, settleMs: Long = 0) {
        check(runUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowAlertDialog.getLatestDialog()
        (findView(dialog.window!!.decorView) { it.id == R.id.textInput } as EditText).setText(pin)
        runUntil(settleMs)
    }

    /** Drags a finger across [view] from ([x], [y]) by ([dx], [dy]) in 220 ms. */
    fun swipe(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        val start = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, step: Int, time: Long = step * 20L) =
            android.view.MotionEvent.obtain(start, start + time, action, x + dx * step / 10, y + dy * step / 10, 0)
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN, 0))
        for (step in 1..10) view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_MOVE, step))
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_UP, 10, 220))
        runUntil(200)
    }

    fun findView(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), match) }
        else -> null
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * Base of the tests that run the app: Robolectric creates the application (RTSApp, which starts
 * Koin) for every test, so Koin is stopped after each.
 */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
abstract class AppTest {
    init {
        androidRetrofit
    }

    /** The backend stand-in of this test, which the app is pointed at. */
    protected lateinit var standIn: StandIn

    @org.junit.Before
    fun startApp() {
        standIn = AppHarness.startStandIn()
        // The device's own screen brightness, which the players' gesture control starts from.
        android.provider.Settings.System.putInt(org.robolectric.RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.System.SCREEN_BRIGHTNESS, 128)
    }

    @org.junit.After
    fun stopApp() {
        // Calls of this test still queued or running would reach the next test (its Koin, its main looper): end them here.
        GlobalContext.getOrNull()?.getOrNull<okhttp3.OkHttpClient>()?.dispatcher?.let { calls ->
            calls.cancelAll()
            val end = System.currentTimeMillis() + 5_000
            while (calls.queuedCallsCount() + calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        }
        org.koin.core.context.stopKoin()
        standIn.stop()
    }
}

/**
 * On a device Retrofit hands enqueue() callbacks to the main thread; it knows the device by the VM
 * name, read once (per Robolectric sandbox) when its first builder is made.
 */
private val androidRetrofit by lazy {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    retrofit2.Retrofit.Builder()
    System.setProperty("java.vm.name", vm)
}
