/*
 * Resumable frame for MeshService.retryStoreForward that keeps a peer set, a store-forward entity
 * and an iterator between resumptions, so a loop over entries can carry on where it paused.
 */
package app.mesh;

import hu.calvotra.data.entity.StoreForwardEntity;
import hu.calvotra.service.MeshService;

import java.util.Iterator;
import java.util.Set;

/**
 * Continuation stub for [MeshService.retryStoreForward] suspend function.
 */
public final class StoreForwardCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    /**
     * Raw Set and Iterator types, so elements come back as Object and must be cast by whoever
     * reads them.
     */
    public Set peers;
    public MeshService mesh;
    public StoreForwardEntity entity;
    public Iterator iterator;
    public final MeshService service;

    public StoreForwardCoroutine(final MeshService service,
                                 kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Unlike the other handlers, the service comes first and the continuation second, with no
        // null argument.
        return MeshService.retryStoreForward(this.service, this);
    }
}
