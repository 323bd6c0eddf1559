/*
 * Binds the activity_test layout: a ScrollView holding two render buttons, two text inputs for a
 * template path and image paths, a preview image, a progress bar and a status label. inflate
 * creates the tree and passes it to bind. bind looks up the seven children in a fixed order and
 * stops at the first one that is missing. The fields are public and final, so callers reach views
 * directly, for example binding.tvStatus, with no further lookups.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.cyvizo.renderer.R;

public final class ActivityTestBinding {
  private final ScrollView rootView;

  /**
   * Each public view field is set once in the private constructor and is non-null after a
   * successful bind.
   */
  public final MaterialButton btnRenderFrame;

  public final MaterialButton btnRenderVideo;

  public final TextInputEditText etImagePaths;

  public final TextInputEditText etTemplatePath;

  public final ImageView ivPreview;

  public final ProgressBar progressBar;

  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private ActivityTestBinding(ScrollView rootView,
      MaterialButton btnRenderFrame, MaterialButton btnRenderVideo,
      TextInputEditText etImagePaths, TextInputEditText etTemplatePath,
      ImageView ivPreview, ProgressBar progressBar, TextView tvStatus) {
    this.rootView = rootView;
    this.btnRenderFrame = btnRenderFrame;
    this.btnRenderVideo = btnRenderVideo;
    this.etImagePaths = etImagePaths;
    this.etTemplatePath = etTemplatePath;
    this.ivPreview = ivPreview;
    this.progressBar = progressBar;
    this.tvStatus = tvStatus;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  public static ActivityTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTestBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing the error names the
      // first one, for example btn_render_frame before tv_status.
      id = R.id.btn_render_frame;
      MaterialButton btnRenderFrame = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRenderFrame == null) {
        break missingId;
      }

      id = R.id.btn_render_video;
      MaterialButton btnRenderVideo = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRenderVideo == null) {
        break missingId;
      }

      id = R.id.et_image_paths;
      // findChildViewById searches the descendants of rootView by id; a found view whose class
      // does not match the cast throws ClassCastException.
      TextInputEditText etImagePaths = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etImagePaths == null) {
        break missingId;
      }

      id = R.id.et_template_path;
      TextInputEditText etTemplatePath = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etTemplatePath == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must itself be a ScrollView for this cast to succeed.
      return new ActivityTestBinding((ScrollView) rootView, btnRenderFrame, btnRenderVideo,
          etImagePaths, etTemplatePath, ivPreview, progressBar, tvStatus);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
