/*
 * Binds a plan card layout whose MaterialCardView root also serves as the cardPlan field, together
 * with badge, duration, original price, per-day, price and selector children. inflate creates
 * item_plan_card and delegates to bind. bind takes the card from the root itself, then looks up
 * the other six views by id in order and throws on the first one that is absent.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.cyvizo.renderer.R;

public final class ItemPlanCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final MaterialCardView cardPlan;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPerDay;

  @NonNull
  public final TextView tvPrice;

  /**
   * A plain View, so any view carrying view_selector satisfies it, whatever its type.
   */
  @NonNull
  public final View viewSelector;

  private ItemPlanCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardPlan, @NonNull TextView tvBadge, @NonNull TextView tvDuration,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPerDay, @NonNull TextView tvPrice,
      @NonNull View viewSelector) {
    this.rootView = rootView;
    this.cardPlan = cardPlan;
    this.tvBadge = tvBadge;
    this.tvDuration = tvDuration;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPerDay = tvPerDay;
    this.tvPrice = tvPrice;
    this.viewSelector = viewSelector;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only to produce layout params; attaching is separate and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanCardBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    missingId: {
      // The card is the root rather than a child, so it needs no lookup or null check. A root that
      // is not a MaterialCardView throws ClassCastException here, before any id is searched.
      MaterialCardView cardPlan = (MaterialCardView) rootView;

      id = R.id.tv_badge;
      TextView tvBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_per_day;
      TextView tvPerDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerDay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_selector;
      View viewSelector = ViewBindings.findChildViewById(rootView, id);
      if (viewSelector == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as cardPlan.
      return new ItemPlanCardBinding((MaterialCardView) rootView, cardPlan, tvBadge, tvDuration,
          tvOriginalPrice, tvPerDay, tvPrice, viewSelector);
    }
    // For example, if tv_badge and tv_duration are found but tv_original_price is missing, id
    // holds tv_original_price and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
