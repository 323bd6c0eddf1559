/*
 * Binds the item_hot_search layout, whose root is a single TextView that also serves as the bound
 * tvHotSearch view. inflate creates it and bind wraps it after a null check. No id lookup takes
 * place, so the layout needs no child ids.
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

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHotSearch;

  /**
   * Called with the same TextView for both parameters, so rootView and tvHotSearch are one view.
   */
  private ItemHotSearchBinding(@NonNull TextView rootView, @NonNull TextView tvHotSearch) {
    this.rootView = rootView;
    this.tvHotSearch = tvHotSearch;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the TextView itself instead of parent; the next step attaches it when asked.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since casting null succeeds and would yield a binding holding
    // nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the view; the cast throws ClassCastException if the layout's root is not a
    // TextView.
    TextView tvHotSearch = (TextView) rootView;

    return new ItemHotSearchBinding((TextView) rootView, tvHotSearch);
  }
}
