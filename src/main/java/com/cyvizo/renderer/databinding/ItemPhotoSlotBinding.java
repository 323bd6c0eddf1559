/*
 * Binds the photo slot layout, which is a FrameLayout root holding a ShapeableImageView and an
 * overlay view. inflate builds item_photo_slot and passes it to bind. bind requires both children
 * and otherwise throws with the name of the missing id.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvizo.renderer.R;

public final class ItemPhotoSlotBinding implements ViewBinding {
  /**
   * FrameLayout root that getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivPhotoSlot;

  /**
   * Typed only as View, so no cast can fail for it, and a view of any type that carries
   * slot_overlay is accepted.
   */
  @NonNull
  public final View slotOverlay;

  private ItemPhotoSlotBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivPhotoSlot, @NonNull View slotOverlay) {
    this.rootView = rootView;
    this.ivPhotoSlot = ivPhotoSlot;
    this.slotOverlay = slotOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoSlotBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_photo_slot;
      // This child is checked first, so if both children are absent the error names iv_photo_slot.
      // A view with this id that is not a ShapeableImageView throws ClassCastException.
      ShapeableImageView ivPhotoSlot = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSlot == null) {
        break missingId;
      }

      id = R.id.slot_overlay;
      View slotOverlay = ViewBindings.findChildViewById(rootView, id);
      if (slotOverlay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException, and this happens only after
      // both children were found.
      return new ItemPhotoSlotBinding((FrameLayout) rootView, ivPhotoSlot, slotOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
