/*
 * Resumable frame for MeshService.handleHello; besides the result and step counter it has room for
 * a hello body, a message, a boxed timestamp and an int index.
 */
package app.mesh;

import hu.calvotra.proto.HelloBody;
import hu.calvotra.proto.MeshMessage;
import hu.calvotra.service.MeshService;

/**
 * Continuation stub for [MeshService.handleHello] suspend function.
 */
public final class HelloCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public MeshService mesh;
    public HelloBody hello;
    public MeshMessage message;
    /**
     * Boxed Double, so it can be null when nothing has been stored.
     */
    public Double timestamp;
    public int index;
    public final MeshService service;

    public HelloCoroutine(final MeshService service,
                          kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the step in the lower bits untouched; for example a state of
        // 3 becomes 0x80000003.
        this.state |= Integer.MIN_VALUE;
        return MeshService.handleHello(this, null, this.service);
    }
}
