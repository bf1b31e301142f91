/*
 * Sets a fixed bitmap on a MessageViewHolder's avatar view from inside a coroutine. create copies
 * the holder and bitmap into a fresh instance bound to the given continuation, and invoke builds
 * that instance and runs invokeSuspend at once. invokeSuspend does the work in one step with no
 * suspension point.
 */
package app.chat;

import android.graphics.Bitmap;

import kotlinx.coroutines.CoroutineScope;

/** Coroutine block that shows a bitmap in the holder's avatar view. */
public final class BitmapSetContinuation extends d2.i implements k2.p_2 {
    public final Bitmap bitmap;
    public final MessageViewHolder owner;

    public BitmapSetContinuation(MessageViewHolder messageViewHolder, Bitmap bitmap, b2.e_2 continuation) {
        super(2, continuation);
        this.owner = messageViewHolder;
        this.bitmap = bitmap;
    }

    @Override
    public final b2.e_2 create(Object obj, b2.e_2 continuation) {
        return new BitmapSetContinuation(this.owner, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapSetContinuation) create((CoroutineScope) obj, (b2.e_2) obj2)).invokeSuspend(Y1.j.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c2.a_2 suspended = c2.a_2.COROUTINE_SUSPENDED;
        A2.a_2.e0(obj);
        // This touches a View, so Android requires the block to run on the main thread.
        this.owner.avatarView.setImageBitmap(this.bitmap);
        return Y1.j.a;
    }
}
