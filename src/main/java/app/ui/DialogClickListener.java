/*
 * Runs the action for a button or list item chosen in one of three dialogs, selected by index.
 * Index 0 closes every activity in the TermsActivity task and kills the app process. Index 1
 * reacts to the verification method picked in a Fragment. Other indexes close the
 * CalvotraSplashActivity task without killing the process.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import hu.calvotra.R;
import hu.calvotra.ui.TermsActivity;
import hu.calvotra.ui.splash.CalvotraSplashActivity;
import hu.calvotra.ui.verification.VerificationActivity;

/**
 * Click handlers for the terms exit dialog, the verification method dialog and the
 * splash exit dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int index;

    public DialogClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        // The index decides how target is cast: 0 needs a TermsActivity, 1 a Fragment,
        // any other a CalvotraSplashActivity; a mismatch throws ClassCastException.
        switch (index) {
            case 0:
                TermsActivity termsActivity = (TermsActivity) obj;
                termsActivity.finishAffinity();
                // finishAffinity only asks the activities to finish; killProcess then ends the
                // whole process at once.
                Process.killProcess(Process.myPid());
                break;
            case 1:
                Fragment fragment = (Fragment) obj;
                // Item 0 opens VerificationActivity in sms_initiator mode, item 1 asks for a code
                // in a text field, and any other item does nothing.
                if (i != 0) {
                    if (i == 1) {
                        EditText editText = new EditText(fragment.requireContext());
                        editText.setHint("ND-XXXX-XXXX-XXXX-XXXX-XXXX");
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        LinearLayout linearLayout = new LinearLayout(fragment.requireContext());
                        // setPadding takes pixels, so the field's inset varies with screen
                        // density.
                        linearLayout.setPadding(48, 16, 48, 8);
                        linearLayout.addView(editText);
                        // The positive button hands the EditText and fragment to
                        // app.chat.DialogClickListener with index 4. The cancel button passes no
                        // listener, so it only closes the dialog.
                        new AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.dialog_verify_title).setMessage(fragment.getString(R.string.dialog_verify_hint)).setView(linearLayout).setPositiveButton(R.string.btn_verify, new app.chat.DialogClickListener(4, editText, fragment)).setNegativeButton(R.string.btn_cancel, null).show();
                    }
                } else {
                    Intent intent = new Intent(fragment.requireContext(), VerificationActivity.class);
                    intent.putExtra("mode", "sms_initiator");
                    fragment.startActivity(intent);
                }
                break;
            default:
                CalvotraSplashActivity calvotraSplashActivity = (CalvotraSplashActivity) obj;
                calvotraSplashActivity.finishAffinity();
                break;
        }
    }
}
