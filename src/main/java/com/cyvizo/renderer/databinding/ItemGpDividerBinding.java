/*
 * Wraps the item_gp_divider layout, whose root is a LinearLayout and which has no child views with
 * required ids. The binding exposes only that root through getRoot. bind performs just a null
 * check and a cast.
 */
package com.cyvizo.renderer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvizo.renderer.R;

public final class ItemGpDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores only the root; there are no child views to resolve.
   */
  private ItemGpDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGpDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGpDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the LinearLayout root; the optional parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_gp_divider, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGpDividerBinding bind(@NonNull View rootView) {
    // Explicit check because the cast below would let a null root through silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new ItemGpDividerBinding((LinearLayout) rootView);
  }
}
