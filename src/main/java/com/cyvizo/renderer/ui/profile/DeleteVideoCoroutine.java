/*
 * Deletes one video through the application's content resolver as a suspendable task and reports
 * whether anything was removed. invoke builds a fresh copy through create with the given
 * continuation and runs invokeSuspend on it, which returns a boxed Boolean. A delete failure goes
 * to the view model's crash reporter instead of propagating.
 */
package com.cyvizo.renderer.ui.profile;

import kotlin.jvm.functions.Function2;

public final class DeleteVideoCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final MyVideosViewModel viewModel;
   public final VideoItem item;

   public DeleteVideoCoroutine(MyVideosViewModel viewModel, VideoItem item, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.item = item;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MyVideosViewModel model = viewModel;
      // Rethrows if the resumed result carries a failure, before any delete is tried.
      kotlin.ResultKt.throwOnFailure(result);
      boolean deleted = false;
      try {
         // The resolver returns how many rows it removed; zero, for example when the item is
         // already gone, leaves deleted false.
         if (model.getApplication().getContentResolver().delete(item.getUri(), null, null) > 0) {
            deleted = true;
         }
      } catch (Exception e) {
         model.crashReporter.recordException("Failed to delete video", e);
      }
      return deleted;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new DeleteVideoCoroutine(viewModel, item, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // completion must be a kotlin.coroutines.Continuation, or the cast fails.
      return ((DeleteVideoCoroutine) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }
}
