/*
 * Coroutine body that asks the native renderer to prewarm one template. It runs on whatever
 * dispatcher launches it and never suspends, so the native call's return value becomes the
 * coroutine's result.
 */
package com.cyvizo.renderer.ui.detail;

import com.cyvizo.renderer.CyviZoRendererNative;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that prewarms a template in the native renderer.
 */
public final class PrewarmTemplateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String templateId;

    public PrewarmTemplateCoroutine(final String templateId, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the Function2 shape of a block that receives a scope and a continuation.
        super(2, completion);
        this.templateId = templateId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // Each launch gets a fresh instance carrying the same templateId, so coroutine state is
        // never shared between runs.
        return new PrewarmTemplateCoroutine(this.templateId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PrewarmTemplateCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure delivered by a resumption before the native call is made.
        kotlin.ResultKt.throwOnFailure(obj);
        return CyviZoRendererNative.Companion.nativePrewarmTemplate(this.templateId, "");
    }

}
