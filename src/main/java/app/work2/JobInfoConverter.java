/*
 * Holds a t_2 config, a ComponentName pointing at WorkManager's SystemJobService, and a TAG built
 * by s_2.f from SystemJobInfoConverter.
 */
package app.work2;

import K0.s_2;
import K0.t_2;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class JobInfoConverter {

    public final t_2 config;
    public final ComponentName component;

    public JobInfoConverter(Context context, t_2 config) {
        this.config = config;
        // ComponentName keeps only the package and class names, so the application context is not
        // retained.
        this.component = new ComponentName(context.getApplicationContext(), SystemJobService.class);
    }

    public static final String TAG = s_2.f("SystemJobInfoConverter");
}
