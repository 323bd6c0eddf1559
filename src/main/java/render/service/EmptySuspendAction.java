package render.service;

import kotlin.jvm.functions.Function2;

import scope.TaskScope;

import navigation.NavigationController;

import kotlin.Unit;

import async.Resumable;

import task.SuspendBlock;

public final class EmptySuspendAction extends SuspendBlock implements Function2 {
    public EmptySuspendAction(int arity, Resumable completion) {
        super(arity, completion);
    }

    @Override
    public final Resumable create(Object receiver, Resumable completion) {
        return new EmptySuspendAction(2, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Each call builds a fresh instance bound to the given completion and runs its body
        // immediately.
        return ((EmptySuspendAction) this.create((TaskScope) receiver, (Resumable) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        // Apart from this check on the resumed value, the block does nothing and returns unit.
        NavigationController.throwOnFailure(receiver);
        return Unit.INSTANCE;
    }
}
