/*
 * Handles the two terms buttons by index. Index 0 records acceptance and moves on to onboarding or
 * the main screen. Any other index asks TermsActivity to show its exit confirmation.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hu.calvotra.ui.MainActivity;
import hu.calvotra.ui.TermsActivity;
import hu.calvotra.ui.onboarding.OnboardingActivity;

/**
 * Accept and decline button handlers for {@link TermsActivity}.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final TermsActivity activity;
    public final int index;

    public TermsClickListener(TermsActivity termsActivity, int index) {
        this.index = index;
        this.activity = termsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TermsActivity termsActivity = this.activity;
        switch (index) {
            case 0:
                // apply writes asynchronously, and it stores the accepted flag and version 1
                // together in one edit.
                termsActivity.getSharedPreferences("calvotra_terms", Context.MODE_PRIVATE).edit().putBoolean("terms_accepted", true).putInt("terms_version", 1).apply();
                // A missing onboarding_completed key counts as false, so a first run goes to
                // OnboardingActivity.
                boolean onboardingCompleted = termsActivity.getSharedPreferences("calvotra_onboarding", Context.MODE_PRIVATE).getBoolean("onboarding_completed", false);
                Intent intent = new Intent(termsActivity, onboardingCompleted ? MainActivity.class : OnboardingActivity.class);
                // NEW_TASK with CLEAR_TASK starts a fresh task and drops the terms screen from the
                // back stack, so Back cannot return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                termsActivity.startActivity(intent);
                termsActivity.finish();
                break;
            default:
                termsActivity.showExitConfirmation();
                break;
        }
    }
}
