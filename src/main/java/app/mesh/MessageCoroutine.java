/*
 * Resumable frame for MeshService.handleMessageDelete; it keeps the resumed result, a step
 * counter, an untyped target and a text string between resumptions.
 */
package app.mesh;

import hu.calvotra.service.MeshService;

/**
 * Continuation stub for [MeshService.handleMessageDelete] suspend function.
 */
public final class MessageCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public Object target;
    public String text;
    public final MeshService service;

    public MessageCoroutine(final MeshService service,
                            kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit only, so the step value in the lower 31 bits survives the OR.
        this.state |= Integer.MIN_VALUE;
        return MeshService.handleMessageDelete(this, null, this.service);
    }
}
