/*
 * Wraps the fragment_export layout so that its root and eleven child views can be reached through
 * typed final fields. Callers either use an inflate overload, which inflates the layout and hands
 * the root to bind, or call bind on a view tree they already hold. bind looks up each child in a
 * fixed order and calls the private constructor only after all of them are found, so every public
 * field of a returned instance is non-null. If a child is absent, the lookup stops there and a
 * NullPointerException names the first missing ID.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyvizo.renderer.R;

public final class FragmentExportBinding {
  /**
   * Private and reached only through getRoot, which returns it as a ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the bottom_sheet resource ID, so a missing-view message says bottom_sheet, not
   * the field name.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView btnCancelExport;

  @NonNull
  public final FrameLayout previewArea;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final LinearProgressIndicator progressExport;

  @NonNull
  public final ImageView slideImage1;

  @NonNull
  public final ImageView slideImage2;

  @NonNull
  public final TextView tvExportStatus;

  @NonNull
  public final TextView tvExportTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so bind is the only way to get an instance, and bind passes the views in only after
   * null-checking each one.
   */
  private FragmentExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ImageView btnCancelExport,
      @NonNull FrameLayout previewArea, @NonNull ProgressBar progressCircular,
      @NonNull LinearProgressIndicator progressExport, @NonNull ImageView slideImage1,
      @NonNull ImageView slideImage2, @NonNull TextView tvExportStatus,
      @NonNull TextView tvExportTitle, @NonNull TextView tvProgress, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCancelExport = btnCancelExport;
    this.previewArea = previewArea;
    this.progressCircular = progressCircular;
    this.progressExport = progressExport;
    this.slideImage1 = slideImage1;
    this.slideImage2 = slideImage2;
    this.tvExportStatus = tvExportStatus;
    this.tvExportTitle = tvExportTitle;
    this.tvProgress = tvProgress;
    this.tvTip = tvTip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attaching: the root gets no layout parameters from a parent
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the view. Adding the view afterwards keeps root as the layout's own top view,
    // which bind needs, rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first null result breaks out of this block with id still
    // holding that ID, so later views are never searched.
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnCancelExport;
      ImageView btnCancelExport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExport == null) {
        break missingId;
      }

      id = R.id.previewArea;
      FrameLayout previewArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewArea == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      ProgressBar progressCircular = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progressExport;
      LinearProgressIndicator progressExport = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressExport == null) {
        break missingId;
      }

      id = R.id.slideImage1;
      ImageView slideImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (slideImage1 == null) {
        break missingId;
      }

      id = R.id.slideImage2;
      ImageView slideImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (slideImage2 == null) {
        break missingId;
      }

      id = R.id.tvExportStatus;
      TextView tvExportStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportStatus == null) {
        break missingId;
      }

      id = R.id.tvExportTitle;
      TextView tvExportTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportTitle == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException.
      return new FragmentExportBinding((ConstraintLayout) rootView, bottomSheet, btnCancelExport,
          previewArea, progressCircular, progressExport, slideImage1, slideImage2, tvExportStatus,
          tvExportTitle, tvProgress, tvTip);
    }
    // getResourceName gives the full package:id/name form of the ID. For example, if only tvTip is
    // absent, the message ends in id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
