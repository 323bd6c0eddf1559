package com.cyvizo.renderer;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

import continuation.ContinuationHandle;
import coroutine.SuspendBlock;
import navigation.NavigationController;

import tasks.TaskScope;

/**
 * Renders templatePath with images into outputPath via doRenderVideo and yields the status code as
 * an Integer.
 */
public final class RenderVideoCoroutine extends SuspendBlock implements Function2 {
    public final TestActivity activity;
    public final String templatePath;
    public final List images;
    public final String outputPath;

    /**
     * The parameter order (completion, activity, templatePath, outputPath, images) differs from
     * the field order. Positional calls must follow this signature.
     */
    public RenderVideoCoroutine(ContinuationHandle completion, TestActivity activity, String templatePath, String outputPath, List images) {
        super(2, completion);
        this.activity = activity;
        this.templatePath = templatePath;
        this.images = images;
        this.outputPath = outputPath;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle completion) {
        List list = images;
        String output = outputPath;
        return new RenderVideoCoroutine(completion, activity, templatePath, output, list);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RenderVideoCoroutine) create((TaskScope) scope, (ContinuationHandle) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NavigationController.throwOnFailure(result);
        List list = images;
        String output = outputPath;
        int code = activity.doRenderVideo(templatePath, list, output);
        // The int is boxed so it can be returned as an Object. new Integer always allocates a
        // fresh box.
        return new Integer(code);
    }
}
