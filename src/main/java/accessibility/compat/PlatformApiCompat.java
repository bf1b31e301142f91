/*
 * Two platform calls: listing this app's process exit records (null package, pid 0 and limit 0 ask
 * for the caller's package, every process and every record) and letting a window's content draw
 * behind the system bars.
 */
package accessibility.compat;

import android.app.ActivityManager;
import android.view.Window;

import java.util.List;

public abstract class PlatformApiCompat {
    public static List getProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void disableDecorFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
