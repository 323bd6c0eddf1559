/*
 * Binds the hero card at the top of the plan list, a CardView root holding subtitle, title and
 * trial badge texts. inflate builds item_plan_hero and passes it to bind. bind finds the three
 * texts in that order and throws with the resource name of the first one missing, so a returned
 * instance always has all three.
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

import com.cyvizo.renderer.R;

public final class ItemPlanHeroBinding implements ViewBinding {
  /**
   * CardView root that getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvHeroSubtitle;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final TextView tvTrialBadge;

  private ItemPlanHeroBinding(@NonNull CardView rootView, @NonNull TextView tvHeroSubtitle,
      @NonNull TextView tvHeroTitle, @NonNull TextView tvTrialBadge) {
    this.rootView = rootView;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvHeroTitle = tvHeroTitle;
    this.tvTrialBadge = tvTrialBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the hero root itself is returned. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_plan_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanHeroBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.tv_hero_subtitle;
      TextView tvHeroSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_hero_title;
      TextView tvHeroTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.tv_trial_badge;
      TextView tvTrialBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrialBadge == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException, and only after all three texts
      // were found.
      return new ItemPlanHeroBinding((CardView) rootView, tvHeroSubtitle, tvHeroTitle, tvTrialBadge);
    }
    // For example, with tv_hero_subtitle found but tv_hero_title missing, the message names
    // tv_hero_title and tv_trial_badge is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
