package com.cyvizo.renderer;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import continuation.ContinuationHandle;
import coroutine.SuspendBlock;
import navigation.NavigationController;

import tasks.TaskScope;

/**
 * Renders one frame of templatePath from images via TestActivity.doRenderFrame and returns its
 * result unchanged.
 */
public final class RenderFrameCoroutine extends SuspendBlock implements Function2 {
    public final TestActivity activity;
    public final String templatePath;
    public final ArrayList images;

    public RenderFrameCoroutine(TestActivity activity, String templatePath, ArrayList images, ContinuationHandle completion) {
        super(2, completion);
        this.activity = activity;
        this.templatePath = templatePath;
        this.images = images;
    }

    /**
     * The value argument is ignored. The new block gets the same list reference, so changes made
     * to the list before rendering reach the render.
     */
    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle completion) {
        ArrayList list = images;
        return new RenderFrameCoroutine(activity, templatePath, list, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RenderFrameCoroutine) create((TaskScope) scope, (ContinuationHandle) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before rendering starts.
        NavigationController.throwOnFailure(result);
        ArrayList list = images;
        return activity.doRenderFrame(templatePath, list);
    }
}
