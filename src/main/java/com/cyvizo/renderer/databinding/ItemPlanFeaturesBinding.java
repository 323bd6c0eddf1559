/*
 * Binds the plan features layout, a LinearLayout root with one required inner LinearLayout,
 * layout_features. inflate creates item_plan_features and hands it to bind, and bind throws if
 * that child is absent.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvizo.renderer.R;

public final class ItemPlanFeaturesBinding implements ViewBinding {
  /**
   * Outer LinearLayout that getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner container, distinct from the root, found by id among the root's descendants.
   */
  @NonNull
  public final LinearLayout layoutFeatures;

  private ItemPlanFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFeatures) {
    this.rootView = rootView;
    this.layoutFeatures = layoutFeatures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_plan_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanFeaturesBinding bind(@NonNull View rootView) {
    // With only one required child there is a single null check, and the same id is reused to
    // build the error message. A view with this id that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout layoutFeatures = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_features);
    if (layoutFeatures == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layout_features);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new ItemPlanFeaturesBinding((LinearLayout) rootView, layoutFeatures);
  }
}
