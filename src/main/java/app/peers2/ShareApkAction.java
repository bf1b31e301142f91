/*
 * Sends a prepared APK URI through an ACTION_SEND intent. It tries a fixed list of Bluetooth share
 * packages in order, then falls back to a system chooser. A failure toast appears when the URI is
 * null or when even the chooser cannot start.
 */
package app.peers2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import hu.calvotra.R;
import hu.calvotra.ui.peers.PeersFragment;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ShareApkAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri apkUri;
    public final PeersFragment fragment;
    public final Context context;

    public ShareApkAction(Uri uri, PeersFragment peersFragment, Context context, Continuation continuation) {
        super(2, continuation);
        this.apkUri = uri;
        this.fragment = peersFragment;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareApkAction(this.apkUri, this.fragment, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShareApkAction shareApkAction = (ShareApkAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs immediately, and Unit is returned whatever path it took.
        shareApkAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Uri uri = this.apkUri;
        Context context = this.context;
        // A null URI skips all intent building and goes straight to the failure toast at the end.
        if (uri != null) {
            PeersFragment peersFragment = this.fragment;
            Intent intent = new Intent(Intent.ACTION_SEND);
            // This is the standard MIME type for an Android package archive.
            intent.setType("application/vnd.android.package-archive");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, peersFragment.getString(R.string.share_apk_subject));
            // The receiving app gets read access to the stream URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Try the known Bluetooth share apps first, then fall back to a chooser
            Iterator it = CollectionsKt.listOf(new String[]{"com.android.bluetooth", "com.xiaomi.bluetooth", "com.mediatek.bluetooth", "com.samsung.android.app.bluetoothshare"}).iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                try {
                    // Pinning the package sends the intent only to that app. When it is not
                    // installed, startActivity throws, the exception is swallowed, and the next
                    // package is tried.
                    intent.setPackage(str);
                    context.startActivity(intent);
                    Log.i("Calvotra/Peers", "APK küldése indítva: ".concat(str));
                    // The first package that starts successfully ends the method, so later
                    // packages are never tried.
                    return Unit.INSTANCE;
                } catch (Exception unused) {
                }
            }
            // The pinned package must be cleared, or the chooser would offer only the last package
            // tried.
            intent.setPackage(null);
            try {
                context.startActivity(Intent.createChooser(intent, "APK megosztása"));
                return Unit.INSTANCE;
            } catch (Exception unused2) {
                // Reached only when no share target at all can be started.
                Toast.makeText(context, R.string.share_apk_failed, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
        }
        Toast.makeText(context, R.string.share_apk_failed, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
