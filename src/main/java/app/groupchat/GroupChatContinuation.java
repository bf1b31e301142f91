/*
 * Holds the suspended state of GroupChatActivity.isPeerFlagged: the resume result, a label and the
 * activity, so the call can be re-entered later.
 */
package app.groupchat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import hu.calvotra.ui.groups.GroupChatActivity;

public final class GroupChatContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GroupChatActivity activity;

    public GroupChatContinuation(GroupChatActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before isPeerFlagged is re-entered with this continuation
        // and a null second argument.
        this.label |= Integer.MIN_VALUE;
        return GroupChatActivity.isPeerFlagged(this.activity, null, this);
    }
}
