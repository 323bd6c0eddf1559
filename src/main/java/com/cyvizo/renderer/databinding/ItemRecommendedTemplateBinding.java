/*
 * Binds a recommended template tile, a FrameLayout root with a ShapeableImageView thumbnail and a
 * name text. inflate builds item_recommended_template and forwards it to bind. bind requires both
 * children and throws naming the first one absent, thumbnail first.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvizo.renderer.R;

public final class ItemRecommendedTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This must be a ShapeableImageView; a plain ImageView with this id would fail the cast in bind.
   */
  @NonNull
  public final ShapeableImageView ivTemplateThumbnail;

  @NonNull
  public final TextView tvTemplateName;

  private ItemRecommendedTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivTemplateThumbnail, @NonNull TextView tvTemplateName) {
    this.rootView = rootView;
    this.ivTemplateThumbnail = ivTemplateThumbnail;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the tile is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is separate and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_recommended_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedTemplateBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_template_thumbnail;
      // A view with this id of any other type throws ClassCastException instead of taking the
      // missing-id path.
      ShapeableImageView ivTemplateThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException, after both children were
      // found.
      return new ItemRecommendedTemplateBinding((FrameLayout) rootView, ivTemplateThumbnail,
          tvTemplateName);
    }
    // For example, with iv_template_thumbnail present but tv_template_name absent, the message
    // ends with tv_template_name's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
