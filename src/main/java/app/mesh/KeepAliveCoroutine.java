/*
 * Resumable frame that, despite its name, re-enters MeshService.handleMessage, passing itself,
 * null and the service after recording the resumed result.
 */
package app.mesh;

import hu.calvotra.proto.MeshMessage;
import hu.calvotra.service.MeshService;

/**
 * Continuation stub for [MeshService.handleMessage] suspend function.
 */
public final class KeepAliveCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public MeshService mesh;
    public MeshMessage message;
    public final MeshService service;

    public KeepAliveCoroutine(final MeshService service,
                              kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks state by setting its sign bit while the lower bits stay as they were, so 0 becomes
        // 0x80000000.
        this.state |= Integer.MIN_VALUE;
        return MeshService.handleMessage(this, null, this.service);
    }
}
