/*
 * Holds typed references to the card that shows one of the user's videos: the root card, the
 * delete and play icons, the thumbnail and the name text. An instance comes either from inflate,
 * which builds the item_my_video layout and then calls bind, or from calling bind directly on a
 * view that is already inflated. bind looks up every required child by id and throws if any one is
 * absent, so a returned object always has all of its fields set.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cyvizo.renderer.R;

public final class ItemMyVideoBinding implements ViewBinding {
  /**
   * Root card that getRoot returns; every other field is a view found inside it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvVideoName;

  private ItemMyVideoBinding(@NonNull CardView rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPlayIcon = ivPlayIcon;
    this.ivThumbnail = ivThumbnail;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the new view
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and attaching is
    // done by the next step. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_my_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVideoBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, and that happens only after
      // all four lookups have succeeded.
      return new ItemMyVideoBinding((CardView) rootView, ivDelete, ivPlayIcon, ivThumbnail,
          tvVideoName);
    }
    // id still holds the last id that was tried. For example, if iv_delete is found but
    // iv_play_icon is not, the message ends with the full resource name of iv_play_icon, in the
    // form package:id/iv_play_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
