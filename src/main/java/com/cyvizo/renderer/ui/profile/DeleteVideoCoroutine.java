package com.cyvizo.renderer.ui.profile;

import kotlin.jvm.functions.Function2;

import q6.w_2;

/**
 * Deletes one video through the content resolver and yields a Boolean result.
 */
public final class DeleteVideoCoroutine extends a6.h_2 implements Function2 {
   public final MyVideosViewModel viewModel;
   public final VideoItem item;

   public DeleteVideoCoroutine(MyVideosViewModel viewModel, VideoItem item, Y5.f_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.item = item;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MyVideosViewModel model = viewModel;
      M2.a_2.s(result);
      // Yields false when no row was deleted or when the delete throws. A thrown exception is also
      // sent to crashReporter.
      boolean deleted = false;
      try {
         if (model.getApplication().getContentResolver().delete(item.uri, null, null) > 0) {
            deleted = true;
         }
      } catch (Exception e) {
         model.crashReporter.recordException("Failed to delete video", e);
      }
      return deleted;
   }

   @Override
   public final Y5.f_2 create(Object value, Y5.f_2 completion) {
      // Returns a fresh instance bound to completion, holding the same view model and item.
      return new DeleteVideoCoroutine(viewModel, item, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be a w_2 and p2 a Y5.f_2, or the casts fail.
      return ((DeleteVideoCoroutine) this.create((w_2) p1, (Y5.f_2) p2)).invokeSuspend(U5.j.a);
   }
}
