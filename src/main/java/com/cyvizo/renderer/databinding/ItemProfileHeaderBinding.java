/*
 * Binds the profile screen's subscription header, a CardView root that doubles as
 * cardSubscription, with a crown icon, badge, label and status texts and a background view inside
 * it. inflate creates item_profile_header and delegates to bind. bind takes the card from the
 * root, then looks up the five children in order and throws on the first one that is absent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cyvizo.renderer.R;

public final class ItemProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, because bind uses the cast root for both.
   */
  @NonNull
  public final CardView cardSubscription;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvSubscriptionLabel;

  @NonNull
  public final TextView tvSubscriptionStatus;

  /**
   * Typed as plain View, so any view with view_premium_bg is accepted without a cast.
   */
  @NonNull
  public final View viewPremiumBg;

  private ItemProfileHeaderBinding(@NonNull CardView rootView, @NonNull CardView cardSubscription,
      @NonNull ImageView ivCrown, @NonNull TextView tvBadge,
      @NonNull TextView tvSubscriptionLabel, @NonNull TextView tvSubscriptionStatus,
      @NonNull View viewPremiumBg) {
    this.rootView = rootView;
    this.cardSubscription = cardSubscription;
    this.ivCrown = ivCrown;
    this.tvBadge = tvBadge;
    this.tvSubscriptionLabel = tvSubscriptionLabel;
    this.tvSubscriptionStatus = tvSubscriptionStatus;
    this.viewPremiumBg = viewPremiumBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileHeaderBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    missingId: {
      // The card is the root itself, so no lookup is needed. A non-CardView root throws
      // ClassCastException here, before any child is searched.
      CardView cardSubscription = (CardView) rootView;

      id = R.id.iv_crown;
      ImageView ivCrown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_subscription_label;
      TextView tvSubscriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionLabel == null) {
        break missingId;
      }

      id = R.id.tv_subscription_status;
      TextView tvSubscriptionStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.view_premium_bg;
      View viewPremiumBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPremiumBg == null) {
        break missingId;
      }

      // rootView and cardSubscription receive the same root object.
      return new ItemProfileHeaderBinding((CardView) rootView, cardSubscription, ivCrown, tvBadge,
          tvSubscriptionLabel, tvSubscriptionStatus, viewPremiumBg);
    }
    // For example, if iv_crown, tv_badge and tv_subscription_label are found but
    // tv_subscription_status is not, the message ends with tv_subscription_status's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
