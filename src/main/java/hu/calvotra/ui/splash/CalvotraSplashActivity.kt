/*
 * Checks at start that the device has Wi-Fi Aware or Wi-Fi Direct, each needing both the system
 * feature and a matching system service, and otherwise stops at a non-cancellable dialog without
 * laying out the splash. When the check passes, onCreate binds the version, slogan, beta text and
 * five letter views into the public lateinit fields, hides the slogan and posts SplashSequence on
 * the main looper 300 ms later, handing it this activity. The base context is wrapped by
 * LocaleUtils first, and the back key is ignored for the whole life of the screen.
 */
package hu.calvotra.ui.splash

import android.content.Context
import android.net.wifi.aware.WifiAwareManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.splash.SplashSequence
import app.ui.DialogClickListener
import app.work.LocaleUtils
import hu.calvotra.R

/**
 * Splash screen with the CALVOTRA logo letters, version and slogan.
 *
 * Startup sequence:
 * 1. Hardware check (Wi-Fi Aware or Wi-Fi Direct) — dialog if missing
 * 2. Splash animation started after a short delay
 */
class CalvotraSplashActivity : AppCompatActivity() {

    lateinit var textVersion: TextView
    lateinit var logoLetters: List<TextView>
    lateinit var textSlogan: TextView
    lateinit var textBeta: TextView

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.wrapWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog appears only when both checks fail; a device with Wi-Fi Direct but no Wi-Fi
        // Aware passes.
        if (!(packageManager.hasSystemFeature("android.hardware.wifi.aware") &&
                getSystemService("wifiaware") is WifiAwareManager) &&
            !(packageManager.hasSystemFeature("android.hardware.wifi.direct") &&
                getSystemService("wifip2p") is WifiP2pManager)
        ) {
            AlertDialog.Builder(this)
                .setTitle(R.string.hardware_advice_title)
                .setMessage(R.string.hardware_advice_message)
                .setCancelable(false)
                .setPositiveButton(R.string.hardware_advice_ok, DialogClickListener(2, this))
                .show()
            // Returning here leaves every lateinit view field unset, so nothing may touch them
            // once the dialog is shown.
            return
        }

        setContentView(R.layout.activity_splash)

        textVersion = findViewById(R.id.textVersion)
        textSlogan = findViewById(R.id.textSlogan)
        textBeta = findViewById(R.id.textBeta)

        logoLetters = listOf<TextView>(
            findViewById(R.id.letterN), findViewById(R.id.letterO), findViewById(R.id.letterD),
            findViewById(R.id.letterU), findViewById(R.id.letterS)
        )
        // The slogan starts both invisible and fully transparent, so it shows only once something
        // restores both visibility and alpha.
        textSlogan.visibility = View.INVISIBLE
        textSlogan.alpha = 0f

        Handler(Looper.getMainLooper()).postDelayed(SplashSequence(this, 0), 300)
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Do nothing during splash
    }
}
