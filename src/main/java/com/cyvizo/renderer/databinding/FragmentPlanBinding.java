/*
 * Binds the fragment_plan layout by giving typed fields for its ConstraintLayout root and eight
 * children, one of which is a MaterialButton. Both inflate overloads inflate the layout and return
 * bind's result. bind checks each child in order and throws a NullPointerException naming the
 * first one it cannot find, so every field of a returned binding is set.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.cyvizo.renderer.R;

public final class FragmentPlanBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so the cast in bind requires the layout element to be that class or a
   * subclass.
   */
  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ProgressBar, looked up by its own ID and required independently of progressBar.
   */
  @NonNull
  public final ProgressBar progressOrder;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRetry;

  /**
   * Only bind constructs instances, and only after every view has passed its null check.
   */
  private FragmentPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubscribe, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutError, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressOrder, @NonNull RecyclerView rvPlans, @NonNull TextView tvError,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.ivBack = ivBack;
    this.layoutError = layoutError;
    this.progressBar = progressBar;
    this.progressOrder = progressOrder;
    this.rvPlans = rvPlans;
    this.tvError = tvError;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the layout's top view; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in place. If progressOrder is
    // the only absent view, the six lookups before it succeed and the message names progressOrder.
    missingId: {
      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressOrder;
      ProgressBar progressOrder = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressOrder == null) {
        break missingId;
      }

      id = R.id.rvPlans;
      RecyclerView rvPlans = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Runs only after all eight children are found; the root must be a ConstraintLayout or this
      // cast throws.
      return new FragmentPlanBinding((ConstraintLayout) rootView, btnSubscribe, ivBack, layoutError,
          progressBar, progressOrder, rvPlans, tvError, tvRetry);
    }
    // Converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
