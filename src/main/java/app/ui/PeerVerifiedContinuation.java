/*
 * Resumes MeshChatViewModel.isPeerVerified. invokeSuspend stores the resumed value in result, sets
 * the top bit of label and calls isPeerVerified again with null and this object as the
 * continuation.
 */
package app.ui;

/**
 * Continuation for {@link MeshChatViewModel#isPeerVerified}.
 */
public final class PeerVerifiedContinuation extends d2.c_2 {
    public int label;
    public final MeshChatViewModel owner;
    public Object result;

    public PeerVerifiedContinuation(MeshChatViewModel meshChatViewModel, b2.e_2 continuation) {
        super(continuation);
        this.owner = meshChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isPeerVerified(null, this);
    }
}
