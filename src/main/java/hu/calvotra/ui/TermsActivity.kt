/*
 * Shows the terms with an agree checkbox and accept and decline buttons. The checkbox listener
 * receives the accept button and the hint text. Both buttons share TermsClickListener, told apart
 * by index 0 or 1. Back presses open a confirmation dialog instead of leaving. Its positive button
 * uses DialogClickListener with index 0, while its negative button only dismisses the dialog.
 */
package hu.calvotra.ui

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hu.calvotra.R
import app.ui.DialogClickListener
import app.ui.TermsCheckListener
import app.ui.TermsClickListener
import app.work.LocaleUtils

class TermsActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.wrapWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)

        val checkAgree = findViewById<CheckBox>(R.id.check_agree)
        val btnAccept = findViewById<Button>(R.id.btn_accept)
        val btnDecline = findViewById<Button>(R.id.btn_decline)
        val tvHint = findViewById<TextView>(R.id.tv_hint)

        checkAgree.setOnCheckedChangeListener(TermsCheckListener(btnAccept, tvHint))

        btnAccept.setOnClickListener(TermsClickListener(this, 0))

        btnDecline.setOnClickListener(TermsClickListener(this, 1))
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // super.onBackPressed is never called, so back alone never closes this screen.
        showExitConfirmation()
    }

    fun showExitConfirmation() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.terms_exit_title)
            .setMessage(R.string.terms_exit_message)
            .setCancelable(false)
            .setPositiveButton(R.string.terms_exit_confirm, DialogClickListener(0, this))
            .setNegativeButton(R.string.terms_exit_cancel, null)
            .create()
            .show()
    }
}
