/*
 * Binds a section header layout whose root view is itself the title TextView, so no children are
 * looked up. inflate creates item_plan_section_header and passes it to bind, which only checks for
 * null and casts.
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

public final class ItemPlanSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final TextView tvSectionTitle;

  private ItemPlanSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the header is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_plan_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanSectionHeaderBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail here with the message rootView, rather than
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView; nothing else in this method
    // can fail.
    TextView tvSectionTitle = (TextView) rootView;

    return new ItemPlanSectionHeaderBinding((TextView) rootView, tvSectionTitle);
  }
}
