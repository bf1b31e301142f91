/*
 * Maps a row index to a language code and hands it to
 * LanguageSelectActivity.applyLanguageAndNavigate: 0 gives hu, 1 gives en, and every other index
 * gives system.
 */
package app.ui;

import android.view.View;

import hu.calvotra.ui.LanguageSelectActivity;

/**
 * Per-row tap handlers for {@link LanguageSelectActivity}.
 */
public final class LanguageSelectListener implements View.OnClickListener {
    public final LanguageSelectActivity activity;
    public final int index;

    public LanguageSelectListener(LanguageSelectActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.applyLanguageAndNavigate("hu");
                break;
            case 1:
                this.activity.applyLanguageAndNavigate("en");
                break;
            // Any index other than 0 and 1, negative ones included, lands here, so a wrongly wired
            // row selects system rather than failing.
            default:
                this.activity.applyLanguageAndNavigate("system");
                break;
        }
    }
}
