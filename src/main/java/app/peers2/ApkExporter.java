/*
 * Copies the installed app's APK into a cache subfolder and returns a content URI for the copy
 * from the FileProvider. It returns null when any step throws. As a two-argument suspend block,
 * invoke builds a fresh instance through create and runs its body once.
 */
package app.peers2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.FileProvider;

import hu.calvotra.ui.peers.PeersFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class ApkExporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PeersFragment fragment;
    public final Context context;

    public ApkExporter(PeersFragment peersFragment, Context context, Continuation continuation) {
        super(2, continuation);
        this.fragment = peersFragment;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApkExporter(this.fragment, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApkExporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the block was resumed with a failure result, that exception is rethrown here and the
        // copy does not start.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        try {
            // Copy the installed APK into the cache so it can be shared through the FileProvider
            String sourceDir = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).sourceDir;
            File sourceFile = new File(sourceDir);
            File sharedDir = new File(context.getCacheDir(), "shared_apk");
            // The mkdirs result is ignored, because an existing folder also returns false; a real
            // failure surfaces when the output stream is opened.
            sharedDir.mkdirs();
            // The name is fixed, so each run overwrites the previous copy instead of piling up
            // files.
            File apkFile = new File(sharedDir, "Calvotra.apk");
            FileInputStream fileInputStream = new FileInputStream(sourceFile);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
                try {
                    ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, 8192);
                } catch (Throwable th) {
                    // On a copy error, the output stream is closed with the original exception. A
                    // close failure is then attached as suppressed rather than replacing it.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th2;
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable th3) {
                // The same pattern applies to the input stream, so both streams are closed
                // whichever step fails.
                try {
                    throw th3;
                } catch (Throwable th4) {
                    CloseableKt.closeFinally(fileInputStream, th3);
                    throw th4;
                }
            }
            CloseableKt.closeFinally(fileInputStream, null);
            // The authority is the package name plus ".fileprovider", and it has to match a
            // declared provider whose paths cover the cache subfolder.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        } catch (Exception e) {
            Log.e("Calvotra/Peers", "APK előkészítés hiba: " + e.getMessage(), e);
            return null;
        }
    }
}
