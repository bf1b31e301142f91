package hu.calvotra.run

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.profile.ProfileRepository
import app.profile.dataStore
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.ui.splash.CalvotraSplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (test tooling, not a test: Surefire runs it only when named with -Dtest=AppRunner).
 * Starts the launcher activity under Robolectric and runs the app in real time, following the activities
 * and services it starts, printing each screen's visible text and writing a PNG of it.
 *
 *   mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dcalvotra.seconds=60
 *
 * System properties:
 *   calvotra.seconds    run time in seconds; 0 (default) runs until stopped (Ctrl-C)
 *   calvotra.screens    folder for the screenshots (default target/screens[/node])
 *   calvotra.auto       en | hu: answer the first-start screens as a user would (language, terms,
 *                       onboarding with the node name) so the copy reaches the main screen
 *   calvotra.node       this copy's name (onboarding user name in auto mode; screenshot subfolder)
 *   calvotra.transport  transport mode stored before start (the settings' transport_mode)
 *   calvotra.name       display name stored as the mesh service starts, after the onboarding (which
 *                       refuses reserved names such as "One", the name that receives feedback)
 *   calvotra.radio.dir  the radio stand-ins' shared folder: two copies with the same folder meet
 *   calvotra.input      a file read while running, one tap a line, as a user's hand: `tap <id name or shown text>`,
 *                       `type [<id name>] <text>` (no id: the first field shown), `menu <id name>`, `back`,
 *                       `scroll`, `launch` (the launcher again, after Exit),
 *                       `verify <peer name>` (the peer row verified, as the SMS verification would do)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRunner {
    private val app get() = RuntimeEnvironment.getApplication()
    private val node = System.getProperty("calvotra.node", "")
    private val auto = System.getProperty("calvotra.auto", "")
    private val screens = File(System.getProperty("calvotra.screens",
        if (node.isEmpty()) "target/screens" else "target/screens/$node"))
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var shotCount = 0
    private var lastScreen = ""
    private var lastAutoStep = ""
    private val input = System.getProperty("calvotra.input")?.let { File(it) }
    private var inputDone = 0
    private var notifications = listOf<String>()
    private var toasts = 0

    @Test
    fun run() {
        val seconds = System.getProperty("calvotra.seconds", "0").toLong()
        stubs.AndroidKeyStoreStub.install()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.wifi.aware", true)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.wifi.direct", true)
        System.getProperty("calvotra.transport")?.let { mode ->
            runBlocking { app.dataStore.edit { it[ProfileRepository(app).transportMode] = mode.toInt() } }
        }
        screens.mkdirs()
        println("Calvotra: node '$node', screenshots in ${screens.absolutePath}, " +
            (if (seconds > 0) "running $seconds s" else "running until stopped"))

        activities += Robolectric.buildActivity(CalvotraSplashActivity::class.java).setup()
        val end = if (seconds > 0) System.currentTimeMillis() + seconds * 1000 else Long.MAX_VALUE
        var lastLook = 0L
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            // real time: the main looper's clock moves as far as the wall clock did
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            followStarts()
            if (System.currentTimeMillis() - lastLook >= 500) {
                lastLook = System.currentTimeMillis()
                showScreen()
                readInput()
            }
        }
        println("Calvotra: stopped after $seconds s")
    }

    /** Builds each activity and service the app started since the last look, and ends each service it stopped. */
    private fun followStarts() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val cls = loadClass(intent) ?: continue
            @Suppress("UNCHECKED_CAST")
            activities += Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
        }
        while (true) {
            val intent = shadowOf(app).nextStoppedService ?: break
            services.remove(intent.component?.className)?.let { println("-- service ${it.get().javaClass.simpleName} stopped"); it.destroy() }
        }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val cls = loadClass(intent) ?: continue
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(cls.name) {
                println("-- service ${cls.simpleName} started")
                System.getProperty("calvotra.name")?.let { name ->
                    runBlocking { app.dataStore.edit { it[ProfileRepository(app).displayName] = name } }
                }
                Robolectric.buildService(cls as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, services.size)
        }
        // activities that finished leave the screen
        activities.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        activities.removeAll { it.get().isDestroyed }
    }

    private fun loadClass(intent: Intent): Class<*>? {
        val name = intent.component?.className ?: return null
        return try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            println("-- $name is not in the app: not shown")
            null
        }
    }

    /** Prints the top screen (and a dialog over it) when its visible text changed, with a screenshot. */
    private fun showScreen() {
        val activity = activities.lastOrNull()?.get() ?: return
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && (it.ownerActivity ?: activity) == activity }
        val lines = mutableListOf<String>()
        visibleTexts(activity.window.decorView, lines)
        if (dialog != null) {
            lines += "[dialog]"
            visibleTexts(dialog.window!!.decorView, lines)
        }
        val screen = activity.javaClass.simpleName + "\n" + lines.joinToString("\n")
        if (screen != lastScreen) {
            lastScreen = screen
            shotCount++
            val file = File(screens, String.format("%02d-%s.png", shotCount, activity.javaClass.simpleName))
            screenshot(activity, dialog, file)
            println("== ${activity.javaClass.simpleName} (${file.path})")
            lines.forEach { println("   $it") }
        }
        if (auto.isNotEmpty()) answer(activity)
        // each notification the app posts, as the status bar would show it, and the latest toast
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { "[notification] ${shadowOf(it).contentTitle}: ${shadowOf(it).contentText}" }
        (posted - notifications.toSet()).forEach { println(it) }
        notifications = posted
        ShadowToast.shownToastCount().let { n -> if (n > toasts) ShadowToast.getTextOfLatestToast()?.let { println("[toast] $it") }; toasts = n }
    }

    /** calvotra.input: carries out the lines added to the file since the last look. */
    private fun readInput() {
        val lines = input?.takeIf { it.exists() }?.readLines() ?: return
        for (line in lines.drop(inputDone)) {
            inputDone++
            val (verb, arg) = line.trim().split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val activity = activities.lastOrNull()?.get()
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            fun byId(name: String): View? = app.resources.getIdentifier(name, "id", app.packageName).takeIf { it != 0 }
                ?.let { activity?.findViewById(it) }
            fun byText(root: View?): View? = when {
                root == null || !root.isShown -> null
                root is TextView && root.text.toString() == arg -> root
                root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { byText(root.getChildAt(it)) }
                else -> null
            }
            println("-- input: $line")
            when (verb) {
                "tap" -> {
                    var v = byId(arg) ?: byText(dialog?.window?.decorView) ?: byText(activity?.window?.decorView)
                    while (v != null && !v.isClickable && v.parent !is AdapterView<*>) v = v.parent as? View
                    val list = v?.parent as? AdapterView<*>
                    val done = if (list != null) list.performItemClick(v, list.getPositionForView(v), 0) else v?.performClick() == true
                    if (!done) println("-- input: nothing to tap for '$arg'")
                }
                "type" -> {
                    fun field(root: View?): EditText? = when {
                        root == null || !root.isShown -> null
                        root is EditText -> root
                        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { field(root.getChildAt(it)) }
                        else -> null
                    }
                    val (id, text) = arg.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    (byId(id) as? EditText)?.setText(text)
                        ?: (field(dialog?.window?.decorView) ?: field(activity?.window?.decorView))?.setText(arg)
                }
                "menu" -> activity?.let { shadowOf(it).clickMenuItem(app.resources.getIdentifier(arg, "id", app.packageName)) }
                "back" -> activity?.onBackPressed()
                "scroll" -> {
                    fun lists(v: View): List<View> = if (!v.isShown) emptyList() else
                        listOfNotNull(v.takeIf { it.canScrollVertically(1) }) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
                    activity?.window?.decorView?.let(::lists)?.forEach { it.scrollBy(0, it.height / 2) }
                }
                "launch" -> activities += Robolectric.buildActivity(CalvotraSplashActivity::class.java).setup()
                "verify" -> runBlocking {
                    val dao = MeshDatabase.getInstance(app).peerDao()
                    dao.getAllPeers().filter { it.displayName == arg }.forEach { dao.markVerified(it.systemId) }
                }
            }
        }
    }

    private fun visibleTexts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            val shown = when {
                view is EditText && text.isEmpty() -> view.hint?.let { "<$it>" }
                view is CompoundButton -> (if (view.isChecked) "[x] " else "[ ] ") + text
                else -> text
            }
            if (!shown.isNullOrBlank()) out += if (view.isEnabled) shown else "$shown (disabled)"
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
    }

    private fun screenshot(activity: Activity, dialog: Dialog?, file: File) {
        val decor = activity.window.decorView
        if (decor.width == 0 || decor.height == 0) return
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        dialog?.window?.decorView?.takeIf { it.width > 0 }?.let { d ->
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((decor.width - d.width) / 2f, (decor.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
    }

    /** calvotra.auto: taps through the first-start screens as a user would, one tap per look. */
    private fun answer(activity: Activity) {
        fun view(name: String): View? = activity.findViewById<View>(
            activity.resources.getIdentifier(name, "id", activity.packageName))?.takeIf { it.isShown && it.isEnabled }
        val step = when (activity.javaClass.simpleName) {
            "LanguageSelectActivity" -> if (auto == "hu") "btn_lang_hu" else "btn_lang_en"
            "TermsActivity" -> if (view("btn_accept") == null) "check_agree" else "btn_accept"
            "OnboardingActivity" -> listOf("buttonWelcomeNext", "buttonPermissionsNext", "buttonPermissionsGrant",
                "buttonUsernameNext", "buttonVisibilityNext", "buttonBatteryNext", "buttonBatterySkip", "buttonDoneStart")
                .firstOrNull { view(it) != null }
            else -> null
        } ?: return
        if (step == "buttonUsernameNext") {
            (view("editUsername") as? EditText)?.let { if (it.text.isEmpty()) it.setText(node.ifEmpty { "Calvotra user" }) }
        }
        if (step == "buttonVisibilityNext") (view("checkVisName") as? CompoundButton)?.isChecked = true
        if (step == lastAutoStep && step != "check_agree") return
        lastAutoStep = step
        println("-- auto: tap $step")
        view(step)?.performClick()
    }
}
