/*
 * Shows the long share-failure toast as a two-argument suspend block. invoke creates a fresh
 * instance through create, runs its body once and returns Unit.
 */
package app.peers2;

import android.content.Context;
import android.widget.Toast;

import hu.calvotra.R;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Only the context is captured; the scope argument passed to invoke is cast but otherwise unused.
 */
public final class ToastAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ToastAction(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToastAction(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToastAction toastAction = (ToastAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toastAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the block was resumed with a failure result, that exception is rethrown here and no
        // toast is shown.
        ResultKt.throwOnFailure(obj);
        Toast.makeText(this.context, R.string.share_apk_failed, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
