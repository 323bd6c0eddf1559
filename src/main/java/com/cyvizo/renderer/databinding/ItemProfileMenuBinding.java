/*
 * Binds one row of the profile menu, a ConstraintLayout root holding a chevron icon, a menu icon
 * and a title text. inflate creates item_profile_menu and passes it to bind. bind resolves the
 * three children in order and throws on the first one missing, so a returned row has all its
 * views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvizo.renderer.R;

public final class ItemProfileMenuBinding implements ViewBinding {
  /**
   * ConstraintLayout root that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final TextView tvMenuTitle;

  private ItemProfileMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChevron,
      @NonNull ImageView ivMenuIcon, @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row root itself is returned. When attachToParent is true, it
    // is added by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMenuBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_chevron;
      ImageView ivChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException, and only after all
      // lookups succeed.
      return new ItemProfileMenuBinding((ConstraintLayout) rootView, ivChevron, ivMenuIcon,
          tvMenuTitle);
    }
    // For example, if iv_chevron is present but iv_menu_icon is missing, the message names
    // iv_menu_icon, and tv_menu_title is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
