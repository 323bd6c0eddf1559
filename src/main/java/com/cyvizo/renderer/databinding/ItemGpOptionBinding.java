/*
 * Binds the item_gp_option layout, rooted in a CardView, to a Material MaterialButton and two
 * TextViews. inflate inflates the layout and hands the root to bind, which can also be called
 * alone on an existing view. bind looks up btn_gp_subscribe, tv_gp_price and tv_gp_title in that
 * order. It throws with the first missing id's resource name if any of them is absent.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.cyvizo.renderer.R;

public final class ItemGpOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as MaterialButton, so a plain Button under btn_gp_subscribe would fail bind's cast.
   */
  @NonNull
  public final MaterialButton btnGpSubscribe;

  @NonNull
  public final TextView tvGpPrice;

  @NonNull
  public final TextView tvGpTitle;

  private ItemGpOptionBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnGpSubscribe, @NonNull TextView tvGpPrice,
      @NonNull TextView tvGpTitle) {
    this.rootView = rootView;
    this.btnGpSubscribe = btnGpSubscribe;
    this.tvGpPrice = tvGpPrice;
    this.tvGpTitle = tvGpTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGpOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGpOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the CardView root rather than parent, which bind relies on for
    // its root cast.
    View root = inflater.inflate(R.layout.item_gp_option, parent, false);
    // Attachment happens after inflation, and only when requested; the parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGpOptionBinding bind(@NonNull View rootView) {
    int id;
    // The id assigned just before each lookup survives the break, so the throw below knows which
    // of the three views was missing. If both price and title are absent, only tv_gp_price is
    // reported.
    missingId: {
      id = R.id.btn_gp_subscribe;
      MaterialButton btnGpSubscribe = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGpSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_gp_price;
      TextView tvGpPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGpPrice == null) {
        break missingId;
      }

      id = R.id.tv_gp_title;
      TextView tvGpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGpTitle == null) {
        break missingId;
      }

      // The root must be a CardView; any other top element makes this cast throw even when all
      // three children exist.
      return new ItemGpOptionBinding((CardView) rootView, btnGpSubscribe, tvGpPrice, tvGpTitle);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
