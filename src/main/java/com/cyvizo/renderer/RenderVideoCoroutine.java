/*
 * Coroutine body that calls TestActivity.doRenderVideo with the captured template path, images and
 * output path, and returns the int result boxed as the coroutine's value. There is no suspension
 * point, so the whole render runs on the thread of the dispatcher that launched it.
 */
package com.cyvizo.renderer;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class RenderVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TestActivity activity;
    public final String templatePath;
    public final List images;
    public final String outputPath;

    /**
     * The constructor takes outputPath before images, the reverse of doRenderVideo's argument
     * order; create passes them back in constructor order.
     */
    public RenderVideoCoroutine(Continuation completion, TestActivity activity, String templatePath, String outputPath, List images) {
        super(2, completion);
        this.activity = activity;
        this.templatePath = templatePath;
        this.images = images;
        this.outputPath = outputPath;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RenderVideoCoroutine(completion, activity, templatePath, outputPath, images);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RenderVideoCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int code = activity.doRenderVideo(templatePath, images, outputPath);
        // Boxed because coroutine results travel as Objects.
        return new Integer(code);
    }
}
