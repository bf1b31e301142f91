/*
 * Resumable frame for MeshService.handleHelloAck that records the resumed result, flags its step
 * counter, and calls the handler again with itself as the continuation.
 */
package app.mesh;

import hu.calvotra.proto.HelloAckBody;
import hu.calvotra.proto.MeshMessage;
import hu.calvotra.service.MeshService;

/**
 * Continuation stub for [MeshService.handleHelloAck] suspend function.
 */
public final class HelloAckCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Open mutable slots, alongside the hello-ack body and message, that code outside this class
     * can fill and read across resumptions.
     */
    public Object result;
    public int state;
    public MeshService mesh;
    public HelloAckBody helloAck;
    public MeshMessage message;
    public final MeshService service;

    public HelloAckCoroutine(final MeshService service,
                             kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added; for example a state of 1 becomes 0x80000001, and the low
        // bits stay readable.
        this.state |= Integer.MIN_VALUE;
        return MeshService.handleHelloAck(this, null, this.service);
    }
}
