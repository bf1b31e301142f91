/*
 * Static helpers for newer platform calls: casting an object to an OnBackInvokedCallback, reading
 * a picked ringtone Uri from an intent with the typed extra getter, and registering a back
 * callback.
 */
package accessibility.compat;

import back.BackCallback;

import android.content.Intent;
import android.net.Uri;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackDispatchCompat {
    public static OnBackInvokedCallback toBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static Object getPickedRingtoneUri(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI", Uri.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackCallback backCallback) {
        // Priority 1000000 is well above the default of 0, and the dispatcher invokes
        // higher-priority callbacks first.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallback);
    }
}
