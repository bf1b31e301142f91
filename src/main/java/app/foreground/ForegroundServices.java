/*
 * Starts a service in the foreground with a given notification and service type. If the system
 * refuses, the method logs a warning instead of letting the exception crash the caller.
 */
package app.foreground;

import K0.s_2;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundServices {

    public static void startForegroundCompat(Service service, int notificationId, Notification notification, int fgsServiceType) {
        try {
            service.startForeground(notificationId, notification, fgsServiceType);
        } catch (ForegroundServiceStartNotAllowedException exception) {
            s_2 logger = s_2.d();
            String tag = SystemForegroundService.f;
            // The warning is written only when the logger's level field is at most 5.
            if (logger.a <= 5) {
                Log.w(tag, "Unable to start foreground service", exception);
            }
        } catch (SecurityException securityException) {
            s_2 logger = s_2.d();
            String tag = SystemForegroundService.f;
            if (logger.a <= 5) {
                Log.w(tag, "Unable to start foreground service", securityException);
            }
        }
    }
}
