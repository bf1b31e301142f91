/*
 * Ties the terms checkbox to the accept button, which is enabled exactly while the box is checked.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import hu.calvotra.ui.TermsActivity;

/**
 * Checkbox listener for the terms screen: enables the accept button and hides the hint.
 */
public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Button acceptButton;
    public final TextView hintView;

    public TermsCheckListener(Button button, TextView textView) {
        this.acceptButton = button;
        this.hintView = textView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.acceptButton.setEnabled(isChecked);
        // The hint is hidden on every change, unchecking included, and nothing here shows it
        // again.
        this.hintView.setVisibility(View.GONE);
    }
}
