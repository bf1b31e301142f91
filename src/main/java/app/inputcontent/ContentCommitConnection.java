/*
 * Wraps an input connection so that content committed by an input method is delivered to a host
 * view as a clip payload. When the method sets the read-permission bit, permission is requested
 * before anything else. The content info is also added to a copied extras bundle. The committed
 * content is passed to the wrapped connection's commitContent instead when the permission request
 * throws, or when the view call returns non-null.
 */
package app.inputcontent;

import app.avatar.ContentInfoHolder;
import app.dispatch.DelegateWrapper;

import N.S_2;
import N.c_2;
import N.d_2;
import N.f_2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final DelegateWrapper host;

    public ContentCommitConnection(final InputConnection inputConnection, DelegateWrapper host) {
        // Passing false means the wrapped target cannot be replaced later through setTarget.
        super(inputConnection, false);
        this.host = host;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        ContentInfoHolder inputInfoCompat = inputContentInfo == null ? null : new ContentInfoHolder(13, new ContentInfoHolder(inputContentInfo));
        DelegateWrapper host = this.host;
        // Throws NullPointerException here if host is null, before any work is done.
        host.getClass();

        // With the read-permission flag, request the permission and pass the content info along in the extras
        Bundle extras;
        if ((flags & 1) != 0) {
            try {
                ((ContentInfoHolder) inputInfoCompat.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // On a failed permission request, the content never reaches the view.
                return super.commitContent(inputContentInfo, flags, opts);
            }
            InputContentInfo info = (InputContentInfo) ((ContentInfoHolder) inputInfoCompat.value).value;
            // The extras are copied, so the caller's opts bundle is not changed by the added key.
            extras = opts == null ? new Bundle() : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        } else {
            extras = opts;
        }

        // Wrap the committed content as a clip and hand it to the view
        ContentInfoHolder contentInfo = (ContentInfoHolder) inputInfoCompat.value;
        // The clip carries the content's description and a single item holding its content URI.
        ClipData fake = new ClipData(((InputContentInfo) contentInfo.value).getDescription(), new ClipData.Item(((InputContentInfo) contentInfo.value).getContentUri()));

        c_2 builder;
        // Both builder branches get the same clip and the same value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoHolder(fake, 2);
        } else {
            d_2 builderCompat = new d_2();
            builder = builderCompat;
            ((d_2) builderCompat).b = fake;
            ((d_2) builderCompat).c = 2;
        }
        builder.l(((InputContentInfo) contentInfo.value).getLinkUri());
        builder.j(extras);
        f_2 payload = builder.e();

        return (S_2.e((View) host.view, payload) == null) ? true : super.commitContent(inputContentInfo, flags, opts);
    }
}
