package hu.calvotra.update

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.dispatch.ClickHandler
import app.update.CalvotraUpdater
import hu.calvotra.R
import kotlinx.coroutines.launch
import update.UpdateCheckCoroutine
import update.UpdateResult

/**
 * Frissítési képernyő: ellenőrzi a legújabb verziót (update.UpdateCheckCoroutine), kiírja a
 * verziót és a változásnaplót, letölti és a telepítőnek adja az APK-t (ApkInstallCoroutine).
 * Hibánál a szöveg és az újrapróbálás gomb látszik; naprakész állapotnál vagy sikertelen
 * ellenőrzésnél a következő képernyő jön (LaunchNextScreenCoroutine).
 */
class UpdateActivity : AppCompatActivity() {

    lateinit var updateManager: CalvotraUpdater
    var installing = false
    var currentUpdate: UpdateResult.UpdateAvailable? = null

    lateinit var progressBar: ProgressBar
    lateinit var textStatus: TextView
    lateinit var textProgress: TextView
    lateinit var textVersion: TextView
    lateinit var textChangelog: TextView
    lateinit var buttonRetry: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        updateManager = CalvotraUpdater(this, 0)
        progressBar = findViewById(R.id.progressBar)
        textStatus = findViewById(R.id.textStatus)
        textProgress = findViewById(R.id.textProgress)
        textVersion = findViewById(R.id.textVersion)
        textChangelog = findViewById(R.id.textChangelog)
        buttonRetry = findViewById(R.id.buttonRetry)
        buttonRetry.setOnClickListener(ClickHandler(9, this))
        startUpdate()
    }

    /** Ellenőrzés (és elérhető frissítésnél letöltés) indítása; az újrapróbálás gomb is ezt hívja. */
    fun startUpdate() {
        buttonRetry.visibility = View.GONE
        textStatus.text = ""
        progressBar.isIndeterminate = true
        lifecycleScope.launch { UpdateCheckCoroutine(this@UpdateActivity).run() }
    }

    fun showError(message: String) {
        progressBar.isIndeterminate = false
        textStatus.text = message
        buttonRetry.visibility = View.VISIBLE
    }
}
