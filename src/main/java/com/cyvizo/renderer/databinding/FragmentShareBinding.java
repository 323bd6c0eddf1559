/*
 * Binds the fragment_share layout, whose root is a NestedScrollView, to typed fields for three
 * image buttons, a media3 PlayerView, two RecyclerViews and two TextViews. inflate creates the
 * view tree and delegates to bind, and bind can also be used alone on an existing tree. bind
 * checks the required ids one after another and returns a filled binding only if every one
 * resolves. Otherwise it throws NullPointerException naming the first missing id. The object keeps
 * no state beyond the final view references set by its private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvizo.renderer.R;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnProfile;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvRecommended;

  @NonNull
  public final RecyclerView rvShareTargets;

  @NonNull
  public final TextView tvSuccessMessage;

  @NonNull
  public final TextView tvYouMayLike;

  private FragmentShareBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnHome, @NonNull ImageView btnProfile, @NonNull PlayerView playerView,
      @NonNull RecyclerView rvRecommended, @NonNull RecyclerView rvShareTargets,
      @NonNull TextView tvSuccessMessage, @NonNull TextView tvYouMayLike) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnProfile = btnProfile;
    this.playerView = playerView;
    this.rvRecommended = rvRecommended;
    this.rvShareTargets = rvShareTargets;
    this.tvSuccessMessage = tvSuccessMessage;
    this.tvYouMayLike = tvYouMayLike;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root, which bind expects. The
    // optional parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    // Attachment is done by hand after inflation. A true flag with a null parent therefore fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is about to look up. A failed lookup jumps past the return to
    // the throw below, carrying that id with it.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      ImageView btnProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      // Only a view of type PlayerView, or a subclass, under player_view passes this cast. Any
      // other widget there makes bind throw ClassCastException rather than the missing-view
      // exception.
      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rv_recommended;
      RecyclerView rvRecommended = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommended == null) {
        break missingId;
      }

      id = R.id.rv_share_targets;
      RecyclerView rvShareTargets = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShareTargets == null) {
        break missingId;
      }

      id = R.id.tv_success_message;
      TextView tvSuccessMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.tv_you_may_like;
      TextView tvYouMayLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYouMayLike == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView; a layout whose top element has a different type
      // fails here, even when all eight children were found.
      return new FragmentShareBinding((NestedScrollView) rootView, btnBack, btnHome, btnProfile,
          playerView, rvRecommended, rvShareTargets, tvSuccessMessage, tvYouMayLike);
    }
    // getResourceName gives the readable name of whichever id was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
