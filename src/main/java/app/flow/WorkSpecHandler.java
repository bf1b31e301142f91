/*
 * Declares one callback that receives a WorkSpec together with a SendResult reason.
 */
package app.flow;

import androidx.work.impl.model.WorkSpec;

public interface WorkSpecHandler {
    void schedule(WorkSpec workSpec, SendResult reason);
}
