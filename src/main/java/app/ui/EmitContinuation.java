/*
 * Keeps the resume state of ChatListCollector.emit. invokeSuspend stores the resumed value in
 * result, sets the top bit of label and calls emit again with null and this object as its
 * continuation.
 */
package app.ui;

import hu.calvotra.data.entity.MessageEntity;

import java.util.Collection;
import java.util.Iterator;

import kotlinx.coroutines.flow.FlowCollector;

/** Continuation for {@link ChatListCollector#emit}. */
public final class EmitContinuation extends d2.c_2 {
    /**
     * No code in this class writes the public L$ fields.
     */
    public ChatListCollector L$0;
    public MessageEntity L$1;
    public Collection L$2;
    public Iterator L$3;
    public Collection L$4;
    public FlowCollector L$5;
    public int label;
    public final ChatListCollector owner;
    public Object result;

    public EmitContinuation(ChatListCollector chatListCollector, b2.e_2 continuation) {
        super(continuation);
        this.owner = chatListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
