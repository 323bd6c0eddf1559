/*
 * Two-argument suspend lambda whose body does no work. Each call builds a fresh instance bound to
 * the given continuation and runs that instance's body, which only checks the resumed value and
 * yields Unit.
 */
package render.service;

import kotlin.jvm.functions.Function2;


import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EmptySuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public EmptySuspendAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        return new EmptySuspendAction(2, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((EmptySuspendAction) this.create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        // Rethrows when resumed with a failure result; otherwise the lambda completes at once.
        ResultKt.throwOnFailure(receiver);
        return Unit.INSTANCE;
    }
}
