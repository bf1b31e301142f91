/*
 * Hosts the bottom-navigation screens and starts the mesh foreground service once runtime
 * permissions allow it. onCreate builds the view model, wires navigation, and collects any missing
 * permissions. If none are missing, it calls startMesh directly; otherwise the request result goes
 * to the DelegateWrapper callback. It also posts a badge refresh loop right away, and a
 * MainActivityTask on retryHandler after 15 s. ensureNetworkSync either schedules another task on
 * that handler in an hour or launches the update check. onDestroy clears the handler.
 */
package hu.calvotra.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.compat.AppUtils
import app.dispatch.DelegateWrapper
import app.profile.ProfileRepository
import hu.calvotra.R
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.service.MeshService
import kotlinx.coroutines.launch
import tasks.BadgeRefreshLoop
import app.ui.MainActivityTask
import app.ui.MeshChatViewModel
import app.ui.NavMenuItemListener
import app.ui.UpdateCheckCoroutine
import app.ui.ViewModelFactory
import app.work.LocaleUtils

class MainActivity : AppCompatActivity() {

    private var lastBackPressTime = 0L

    /**
     * Example: a press at 0 ms shows the hint, and a press at 1500 ms exits because 1500 < 2000. A
     * press at 2500 ms instead shows the hint again and restarts the window.
     */
    private val backPressIntervalMs: Long = 2000

    /**
     * Registered as a property initializer, so it exists before the activity is started, which the
     * Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        DelegateWrapper(2, this)
    )

    override fun onSupportNavigateUp(): Boolean {
        val navController = AppUtils.findNavController(this)
        // Falls back to the default handling when the nav controller has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Set in onCreate and nulled in onDestroy. The safe calls mean nothing is posted once the
     * activity is destroyed.
     */
    var retryHandler: Handler? = null

    fun ensureNetworkSync() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network means there is no default network at this moment.
        if (cm.activeNetwork == null) {
            // No network yet: try again in an hour
            retryHandler?.postDelayed(MainActivityTask(this, 1), 3_600_000L)
            return
        }
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { UpdateCheckCoroutine(this@MainActivity).run() }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.wrapWithLocale(newBase))
    }

    override fun onBackPressed() {
        val navController = AppUtils.findNavController(this)
        val currentDest = navController.currentDestination
        // The double-press exit applies only on the avatars destination; every other screen uses
        // normal back handling.
        if (currentDest?.id == R.id.nav_avatars) {
            // Leave the app only on a second back press within the interval
            val now = System.currentTimeMillis()
            if (now - lastBackPressTime < backPressIntervalMs) {
                // Sends the whole task to the background instead of finishing the activity.
                moveTaskToBack(true)
            } else {
                lastBackPressTime = now
                Toast.makeText(
                    this,
                    R.string.back_press_exit_hint,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val factory = ViewModelFactory(MeshDatabase.lock.getInstance(this))
        val viewModel = ViewModelProvider(this, factory)[MeshChatViewModel::class.java]

        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController

        NavigationUI.setupWithNavController(navView, navController)
        // Replaces the selection listener that setupWithNavController installed, so item clicks
        // are handled by NavMenuItemListener.
        navView.setOnItemSelectedListener(NavMenuItemListener(navController, 0))

        val missingPermissions = mutableListOf<String>()
        if (AppUtils.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Nearby Wi-Fi and notification permissions are runtime permissions only from API 33, so
        // older devices are checked for location alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (AppUtils.checkSelfPermission(this, Manifest.permission.NEARBY_WIFI_DEVICES)
                != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(Manifest.permission.NEARBY_WIFI_DEVICES)
            }
            if (AppUtils.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // The service is started here only when nothing is missing. Otherwise the permission
        // callback decides what happens next.
        if (missingPermissions.isNotEmpty()) {
            permissionLauncher.launch(missingPermissions.toTypedArray())
        } else {
            startMesh()
        }

        val badgeHandler = Handler(Looper.getMainLooper())
        val badgeLoop = BadgeRefreshLoop(this, badgeHandler, navView)
        // Posted immediately on the main thread; the loop receives the handler and the nav view.
        badgeHandler.post(badgeLoop)

        retryHandler = Handler(Looper.getMainLooper())
        // The first MainActivityTask runs 15 s after creation.
        retryHandler?.postDelayed(MainActivityTask(this, 0), 15_000L)
    }

    /** The mesh service starts unless the settings' mesh switch is off. */
    fun startMesh() {
        lifecycleScope.launch {
            if (ProfileRepository(this@MainActivity).isMeshEnabled()) startForegroundService(Intent(this@MainActivity, MeshService::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending post on this handler, including a queued one-hour retry.
        retryHandler?.removeCallbacksAndMessages(null)
        retryHandler = null
    }
}
