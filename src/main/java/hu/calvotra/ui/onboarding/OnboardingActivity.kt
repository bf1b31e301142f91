/*
 * Runs a six-step first-launch flow inside one activity. All step panels live in a single layout,
 * and showStep makes exactly one of them visible while updating the progress bar and the step
 * counter. Each button gets an OnboardingClickListener with its own number from 0 to 8, and the
 * permission request result goes to a DelegateWrapper. The base context is wrapped by LocaleUtils
 * before anything else, so resources read later use that locale. generateAvatar turns the saved
 * display name into a PNG avatar file.
 */
package hu.calvotra.ui.onboarding

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.avatar.AvatarUtils
import app.dispatch.DelegateWrapper
import app.onboarding.OnboardingClickListener
import app.profile.ProfileRepository
import app.work.LocaleUtils
import hu.calvotra.R
import java.io.ByteArrayOutputStream

/**
 * Az első indítás utáni üdvözlő (onboarding) folyamat, hat lépésben.
 */
class OnboardingActivity : AppCompatActivity() {

    lateinit var settings: ProfileRepository

    lateinit var progressBar: ProgressBar

    lateinit var textStep: TextView

    lateinit var stepWelcome: View

    lateinit var stepPermissions: View

    lateinit var buttonPermissionsGrant: Button

    lateinit var buttonPermissionsNext: Button

    /**
     * Typed nullable like the other optional views here, so code that reads it has to handle null.
     */
    var textPermissions: TextView? = null

    lateinit var stepUsername: View

    var editUsername: EditText? = null

    lateinit var stepVisibility: View

    var checkVisName: CheckBox? = null

    var checkVisGps: CheckBox? = null

    var checkVisStatus: CheckBox? = null

    var checkVisAnonymous: CheckBox? = null

    lateinit var stepBattery: View

    lateinit var buttonBatteryGrant: Button

    lateinit var buttonBatterySkip: Button

    lateinit var buttonBatteryNext: Button

    var textBattery: TextView? = null

    lateinit var stepDone: View
    
    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the activity reaches the started state; registering later throws.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), DelegateWrapper(3, this))

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so every resource lookup, including setContentView, sees the
        // wrapped locale configuration.
        val wrappedBase = LocaleUtils.wrapWithLocale(newBase)

        super.attachBaseContext(wrappedBase)
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)

        settings = ProfileRepository(this)

        progressBar = findViewById<ProgressBar>(R.id.progressBar)

        textStep = findViewById<TextView>(R.id.textStep)


        stepWelcome = findViewById<View>(R.id.stepWelcome)

        stepPermissions = findViewById<View>(R.id.stepPermissions)

        stepUsername = findViewById<View>(R.id.stepUsername)

        stepVisibility = findViewById<View>(R.id.stepVisibility)

        stepBattery = findViewById<View>(R.id.stepBattery)

        stepDone = findViewById<View>(R.id.stepDone)

        val buttonWelcomeNext = findViewById<Button>(R.id.buttonWelcomeNext)

        buttonWelcomeNext.setOnClickListener(OnboardingClickListener(this, 0))

        buttonPermissionsGrant = findViewById<Button>(R.id.buttonPermissionsGrant)

        buttonPermissionsNext = findViewById<Button>(R.id.buttonPermissionsNext)

        textPermissions = findViewById<TextView?>(R.id.textPermissions)

        buttonPermissionsGrant.setOnClickListener(OnboardingClickListener(this, 1))

        buttonPermissionsNext.setOnClickListener(OnboardingClickListener(this, 2))

        editUsername = findViewById<EditText?>(R.id.editUsername)

        val buttonUsernameNext = findViewById<Button>(R.id.buttonUsernameNext)

        buttonUsernameNext.setOnClickListener(OnboardingClickListener(this, 3))

        checkVisName = findViewById<CheckBox?>(R.id.checkVisName)

        checkVisGps = findViewById<CheckBox?>(R.id.checkVisGps)

        checkVisStatus = findViewById<CheckBox?>(R.id.checkVisStatus)

        checkVisAnonymous = findViewById<CheckBox?>(R.id.checkVisAnonymous)

        val buttonVisibilityNext = findViewById<Button>(R.id.buttonVisibilityNext)

        buttonVisibilityNext.setOnClickListener(OnboardingClickListener(this, 4))

        buttonBatteryGrant = findViewById<Button>(R.id.buttonBatteryGrant)

        buttonBatterySkip = findViewById<Button>(R.id.buttonBatterySkip)

        buttonBatteryNext = findViewById<Button>(R.id.buttonBatteryNext)

        textBattery = findViewById<TextView?>(R.id.textBatteryStatus)

        buttonBatteryGrant.setOnClickListener(OnboardingClickListener(this, 5))
        buttonBatterySkip.setOnClickListener(OnboardingClickListener(this, 6))
        buttonBatteryNext.setOnClickListener(OnboardingClickListener(this, 7))

        val buttonDoneStart = findViewById<Button>(R.id.buttonDoneStart)
        buttonDoneStart.setOnClickListener(OnboardingClickListener(this, 8))

        // Always starts at the welcome step; no step is restored from savedInstanceState.
        showStep(0)
    }

    fun showStep(step: Int) {
        // Hiding all six panels first means at most one stays visible, whichever step was shown
        // before.
        stepWelcome.visibility = View.GONE
        stepPermissions.visibility = View.GONE
        stepUsername.visibility = View.GONE
        stepVisibility.visibility = View.GONE
        stepBattery.visibility = View.GONE
        stepDone.visibility = View.GONE
        val progress: Int
        val stepText: String

        // Progress is the step times 100 over 6, rounded. Step 1 gives 16.7, so 17, and step 4
        // gives 66.7, so 67. The final step uses 100 rather than 83.
        when (step) {
            0 -> {
                stepWelcome.visibility = View.VISIBLE
                progress = 0
                stepText = "1 / 6"
            }

            1 -> {
                stepPermissions.visibility = View.VISIBLE
                progress = 17
                stepText = "2 / 6"
            }

            2 -> {
                stepUsername.visibility = View.VISIBLE
                progress = 33
                stepText = "3 / 6"
            }

            3 -> {
                stepVisibility.visibility = View.VISIBLE
                progress = 50
                stepText = "4 / 6"
            }

            4 -> {
                stepBattery.visibility = View.VISIBLE
                progress = 67
                stepText = "5 / 6"
            }

            5 -> {
                stepDone.visibility = View.VISIBLE
                progress = 100
                stepText = "6 / 6"
            }

            else -> return
        }

        // An out-of-range step returns before this point, leaving every panel hidden and the
        // progress bar and counter unchanged.
        progressBar.setProgress(progress)
        textStep.setText(stepText)
    }

    companion object {
        /**
         * A megjelenített névből avatárt készít, és PNG-ként elmenti az avatárfájlba.
         */
        suspend fun generateAvatar(activity: OnboardingActivity) {
            try {
                // Without a saved display name nothing is generated, and the avatar file is left
                // as it is.
                val displayName = activity.settings.getDisplayName() ?: return

                val avatar = AvatarUtils.generateAvatar(displayName)

                val output = ByteArrayOutputStream()

                // PNG is lossless, so the quality argument 100 has no effect on the output.
                avatar.compress(Bitmap.CompressFormat.PNG, 100, output)

                val pngBytes = output.toByteArray()

                // writeBytes replaces any earlier contents of the avatar file with the whole
                // encoded image.
                activity.settings.getAvatarFile().writeBytes(pngBytes)

                // The bitmap is recycled only after its bytes are written, because compress needs
                // its pixels.
                avatar.recycle()
            } catch (e: Exception) {
                Log.e("Calvotra/Onboarding", "Avatar generálás hiba: " + e.message, e)

            }
        }

    }


}
