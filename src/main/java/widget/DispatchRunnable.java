/*
 * Delivers a single int to one of several receivers when run() is called, with kind choosing both
 * how target is cast and which call receives value. The general constructor accepts any kind,
 * while two shortcut constructors fix kind 0 for a RecyclerView and kind 3 for a list of
 * callbacks. For kind 3, value chooses between two callback methods instead of being passed along.
 */
package widget;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    // Selects which target type and action run() dispatches to
    public final int kind;
    public final Object target;
    public final int value;

    public DispatchRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Shortcut for kind 0, where run() passes value to the RecyclerView's j0.
     */
    public DispatchRunnable(int value, RecyclerView recyclerView) {
        this.kind = 0;
        this.value = value;
        this.target = recyclerView;
    }

    public DispatchRunnable(List list, int value, Throwable throwable) {
        this.kind = 3;
        L0.v_2.j(list, "initCallbacks cannot be null");
        // Copying the list means later changes to the caller's list do not alter which callbacks
        // run.
        this.target = new ArrayList(list);
        this.value = value;
    }

    @Override
    public final void run() {
        int index = 0;
        switch (this.kind) {
            case 0:
                ((RecyclerView) this.target).j0(this.value);
                return;
            case 1:
                // The callback is read from the target's b field at run time and may be null, in
                // which case nothing is called.
                E.b_2 callback = (E.b_2) ((T0.f_2) this.target).b;
                if (callback != null) {
                    callback.h(this.value);
                }
                return;
            case 2:
                ((SystemForegroundService) this.target).e.cancel(this.value);
                return;
            case 3:
                ArrayList callbacks = (ArrayList) this.target;
                int size = callbacks.size();
                // A value of 1 calls b() on every callback in list order, while any other value,
                // such as 0 or 2, calls a() on each.
                if (this.value != 1) {
                    while (index < size) {
                        ((c0.h_2) callbacks.get(index)).a();
                        index++;
                    }
                    return;
                }
                while (index < size) {
                    ((c0.h_2) callbacks.get(index)).b();
                    index++;
                }
                return;
            case 4:
                ((com.google.android.material.datepicker.l_2) this.target).g0.j0(this.value);
                return;
            // Kind 5 and every unlisted kind cast target to s1.c_2, so a mismatched target throws
            // ClassCastException.
            default:
                ((s1.c_2) this.target).i(this.value);
                return;
        }
    }
}
