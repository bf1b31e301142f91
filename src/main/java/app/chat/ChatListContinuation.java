/*
 * Holds the resume state for ChatListCollector.refreshChatList. invokeSuspend saves the resumed
 * value in result, sets the top bit of label and calls refreshChatList again with a null first
 * argument and this object as the continuation.
 */
package app.chat;

import app.ui.ChatListCollector;

import hu.calvotra.ui.chat.ChatListFragment;

import java.util.Collection;
import java.util.Iterator;

/**
 * Continuation for {@link ChatListCollector#refreshChatList}.
 */
public final class ChatListContinuation extends d2.c_2 {
    /**
     * No code in this class writes the public L$ fields.
     */
    public ChatListCollector L$0;
    public ChatListFragment L$1;
    public Collection L$2;
    public Iterator L$3;
    public Collection L$4;
    public String L$5;
    public Object L$6;
    public Object L$7;
    public int label;
    public final ChatListCollector owner;
    public Object result;

    public ChatListContinuation(ChatListCollector chatListCollector, b2.e_2 continuation) {
        super(continuation);
        this.owner = chatListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshChatList(null, this);
    }
}
