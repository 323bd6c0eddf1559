/*
 * Coroutine body that fetches the keystore manager through the app's Hilt entry point, calls
 * ensureAesWrapKey, and logs on success. Any Exception goes to the app's crash reporter instead of
 * being thrown, so the coroutine still completes with Unit. Errors are not caught.
 */
package com.cyvizo.renderer;

import kotlin.Unit;

import android.util.Log;

import dagger.hilt.android.EntryPointAccessors;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class EnsureAesWrapKeyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CyviZoApp app;

    public EnsureAesWrapKeyCoroutine(CyviZoApp app, Continuation completion) {
        super(2, completion);
        this.app = app;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EnsureAesWrapKeyCoroutine(app, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance, so repeated launches share only the app reference.
        // The body's return value is dropped and Unit is returned.
        EnsureAesWrapKeyCoroutine task = (EnsureAesWrapKeyCoroutine) create(scope, (Continuation) completion);
        Unit done = Unit.INSTANCE;
        task.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CyviZoApp app = this.app;
        // Rethrows if the coroutine was resumed with a failure, before the keystore is touched.
        ResultKt.throwOnFailure(result);
        try {
            EntryPointAccessors.fromApplication(app, CyviZoApp.KeystoreManagerEntryPoint.class).keystoreManager()
                    .ensureAesWrapKey();
            Log.i("CyviZoApp", "AES wrap key initialized in StrongBox/TEE");
        } catch (Exception e) {
            app.getCrashReporter().recordException("Failed to init AES wrap key", e);
        }
        return Unit.INSTANCE;
    }
}
