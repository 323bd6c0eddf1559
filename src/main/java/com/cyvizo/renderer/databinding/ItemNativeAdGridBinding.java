/*
 * Binds the grid-style native ad layout, whose root is a NativeAdView, to typed fields for the
 * ad's icon, media, badge, body, call-to-action and headline. inflate builds the
 * item_native_ad_grid view and hands it to bind, and bind can also be called directly on an
 * existing view. bind checks the six children in a fixed order and fails on the first one that is
 * absent, so an instance exists only when every child was found. This class only stores the views
 * and does not register them as assets on the NativeAdView.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.cyvizo.renderer.R;

public final class ItemNativeAdGridBinding implements ViewBinding {
  /**
   * NativeAdView root that getRoot returns; all six child fields sit inside it.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView ivAdIcon;

  /**
   * A MediaView from the Google Mobile Ads native ad package, kept separate from the ImageView
   * used for the icon.
   */
  @NonNull
  public final MediaView mvAdMedia;

  @NonNull
  public final TextView tvAdBadge;

  @NonNull
  public final TextView tvAdBody;

  @NonNull
  public final TextView tvAdCallToAction;

  @NonNull
  public final TextView tvAdHeadline;

  private ItemNativeAdGridBinding(@NonNull NativeAdView rootView, @NonNull ImageView ivAdIcon,
      @NonNull MediaView mvAdMedia, @NonNull TextView tvAdBadge, @NonNull TextView tvAdBody,
      @NonNull TextView tvAdCallToAction, @NonNull TextView tvAdHeadline) {
    this.rootView = rootView;
    this.ivAdIcon = ivAdIcon;
    this.mvAdMedia = mvAdMedia;
    this.tvAdBadge = tvAdBadge;
    this.tvAdBody = tvAdBody;
    this.tvAdCallToAction = tvAdCallToAction;
    this.tvAdHeadline = tvAdHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the item
    // root rather than the parent. The root is then added through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_native_ad_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdGridBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_ad_icon;
      ImageView ivAdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.mv_ad_media;
      // The cast succeeds only if the view with this id really is a MediaView. Any other type
      // throws ClassCastException instead of taking the missing-id path.
      MediaView mvAdMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (mvAdMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad_badge;
      TextView tvAdBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdBadge == null) {
        break missingId;
      }

      id = R.id.tv_ad_body;
      TextView tvAdBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdBody == null) {
        break missingId;
      }

      id = R.id.tv_ad_call_to_action;
      TextView tvAdCallToAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdCallToAction == null) {
        break missingId;
      }

      id = R.id.tv_ad_headline;
      TextView tvAdHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdHeadline == null) {
        break missingId;
      }

      // rootView must be a NativeAdView, or this cast throws ClassCastException even though every
      // lookup succeeded.
      return new ItemNativeAdGridBinding((NativeAdView) rootView, ivAdIcon, mvAdMedia, tvAdBadge,
          tvAdBody, tvAdCallToAction, tvAdHeadline);
    }
    // This line is reached only through a break, and id then names the first absent child in
    // lookup order. For example, it is tv_ad_body when the icon, media and badge were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
