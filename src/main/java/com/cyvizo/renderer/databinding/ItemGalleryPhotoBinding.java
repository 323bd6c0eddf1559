/*
 * Binds the item_gallery_photo layout, rooted in a FrameLayout, to an image view for the photo, a
 * camera icon, a badge TextView and two untyped overlay views. inflate creates the tree and calls
 * bind. bind looks up five ids in turn and returns the binding only when all exist. The first
 * missing one is reported through a NullPointerException with its resource name.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvizo.renderer.R;

public final class ItemGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so any widget type in the layout under circle_outline satisfies bind.
   */
  @NonNull
  public final View circleOutline;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Also a plain View, so the element under selection_overlay can be of any type.
   */
  @NonNull
  public final View selectionOverlay;

  @NonNull
  public final TextView tvBadge;

  private ItemGalleryPhotoBinding(@NonNull FrameLayout rootView, @NonNull View circleOutline,
      @NonNull ImageView ivCameraIcon, @NonNull ImageView ivPhoto,
      @NonNull View selectionOverlay, @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.circleOutline = circleOutline;
    this.ivCameraIcon = ivCameraIcon;
    this.ivPhoto = ivPhoto;
    this.selectionOverlay = selectionOverlay;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout root; parent only supplies layout params, and
    // attachment is done manually.
    View root = inflater.inflate(R.layout.item_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that a break leaves the missing id available to the code
    // after the block.
    missingId: {
      id = R.id.circle_outline;
      // No cast here, so this step can fail only by the id being absent, never by type mismatch.
      View circleOutline = ViewBindings.findChildViewById(rootView, id);
      if (circleOutline == null) {
        break missingId;
      }

      id = R.id.iv_camera_icon;
      ImageView ivCameraIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.selection_overlay;
      View selectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectionOverlay == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // Reached when all five views were found; the root must be a FrameLayout for this cast.
      return new ItemGalleryPhotoBinding((FrameLayout) rootView, circleOutline, ivCameraIcon,
          ivPhoto, selectionOverlay, tvBadge);
    }
    // Names the first id, in lookup order, that was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
