/*
 * Resumable frame for MeshService.handleInstallReport that stores the resumed result, sets the top
 * bit of its step counter and re-enters the handler with itself, passing null as the middle
 * argument.
 */
package app.mesh;

import hu.calvotra.proto.InstallReportBody;
import hu.calvotra.proto.MeshMessage;
import hu.calvotra.service.MeshService;

/**
 * Continuation stub for [MeshService.handleInstallReport] suspend function.
 */
public final class InstallReportCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public MeshService mesh;
    public InstallReportBody installReport;
    public MeshMessage message;
    public final MeshService service;

    public InstallReportCoroutine(final MeshService service,
                                  kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE is only the sign bit, so OR-ing it keeps any step number already held
        // in state.
        this.state |= Integer.MIN_VALUE;
        return MeshService.handleInstallReport(this, null, this.service);
    }
}
