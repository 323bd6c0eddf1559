/*
 * Binds the item_category_tab layout, whose root is itself the only bound view: a TextView. Both
 * rootView and tvCategory end up referring to the same object. bind does no id lookup and only
 * checks the root for null before casting it.
 */
package com.cyvizo.renderer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvizo.renderer.R;

public final class ItemCategoryTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCategory;

  /**
   * Both arguments are the same TextView instance when called from bind, so changes through either
   * field affect the one view.
   */
  private ItemCategoryTabBinding(@NonNull TextView rootView, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets inflate return the TextView root instead of parent; attaching, if asked, happens
    // in the next step.
    View root = inflater.inflate(R.layout.item_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTabBinding bind(@NonNull View rootView) {
    // Needed because the casts below accept null without complaint; without this check a null root
    // would produce a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the layout's root is used directly, and the cast fails with
    // ClassCastException if the root is not a TextView.
    TextView tvCategory = (TextView) rootView;

    return new ItemCategoryTabBinding((TextView) rootView, tvCategory);
  }
}
