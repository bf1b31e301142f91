package app.dispatch;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import hu.calvotra.R;
import hu.calvotra.ui.MainActivity;
import hu.calvotra.ui.onboarding.OnboardingActivity;

/**
 * Permission-request result callbacks; kind selects the screen:
 * 2 = main screen (starts the mesh service once the user answered, unless the mesh switch is off),
 * 3 = onboarding (shows the result and enables Next).
 */
public final class DelegateWrapper implements ActivityResultCallback<Map<String, Boolean>> {
    public final int kind;
    public final Object target;

    public DelegateWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        switch (kind) {
            case 2:
                ((MainActivity) target).startMesh();
                break;
            default:
                OnboardingActivity activity = (OnboardingActivity) target;
                boolean allGranted = !result.containsValue(Boolean.FALSE);
                if (activity.getTextPermissions() != null) {
                    activity.getTextPermissions().setText(allGranted ? R.string.onboarding_permissions_granted : R.string.onboarding_permissions_denied);
                }
                activity.getButtonPermissionsNext().setEnabled(true);
                break;
        }
    }
}
