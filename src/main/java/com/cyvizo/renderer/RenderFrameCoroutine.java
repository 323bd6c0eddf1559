/*
 * Coroutine body that calls TestActivity.doRenderFrame with the template path and image list
 * captured at construction, and returns that result as the coroutine's value. The body has no
 * suspension point, so the render runs to completion on whatever dispatcher launched it.
 */
package com.cyvizo.renderer;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class RenderFrameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TestActivity activity;
    public final String templatePath;
    public final ArrayList images;

    public RenderFrameCoroutine(TestActivity activity, String templatePath, ArrayList images, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.templatePath = templatePath;
        this.images = images;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RenderFrameCoroutine(activity, templatePath, images, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unlike the key-setup coroutine, invoke returns the body's result rather than Unit.
        return ((RenderFrameCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume is rethrown before any rendering starts.
        ResultKt.throwOnFailure(result);
        return activity.doRenderFrame(templatePath, images);
    }
}
