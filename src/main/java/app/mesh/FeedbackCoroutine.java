/*
 * Resumable frame for MeshService.handleFeedback: it holds the service, the last resumed result
 * and a step counter, and on each resume it hands itself back to that handler.
 */
package app.mesh;

import hu.calvotra.proto.FeedbackBody;
import hu.calvotra.proto.MeshMessage;
import hu.calvotra.service.MeshService;

/**
 * Continuation stub for [MeshService.handleFeedback] suspend function.
 */
public final class FeedbackCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Public and non-final, so these fields can be read and written from outside the class between
     * resumptions.
     */
    public Object result;
    public int state;
    public MeshService mesh;
    public FeedbackBody feedback;
    public MeshMessage message;
    public final MeshService service;

    public FeedbackCoroutine(final MeshService service,
                             kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so a state
        // of 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return MeshService.handleFeedback(this, null, this.service);
    }
}
