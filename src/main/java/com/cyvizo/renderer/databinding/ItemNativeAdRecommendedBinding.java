/*
 * Binds a smaller native ad layout that exposes only a media view, a badge and a headline inside a
 * NativeAdView root. inflate creates the item_native_ad_recommended view and forwards it to bind.
 * bind resolves the three children in order and throws on the first one that is missing.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.cyvizo.renderer.R;

public final class ItemNativeAdRecommendedBinding implements ViewBinding {
  /**
   * Root that getRoot returns; the three child fields are looked up inside it.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final MediaView mvAdMedia;

  @NonNull
  public final TextView tvAdBadge;

  @NonNull
  public final TextView tvAdHeadline;

  private ItemNativeAdRecommendedBinding(@NonNull NativeAdView rootView,
      @NonNull MediaView mvAdMedia, @NonNull TextView tvAdBadge, @NonNull TextView tvAdHeadline) {
    this.rootView = rootView;
    this.mvAdMedia = mvAdMedia;
    this.tvAdBadge = tvAdBadge;
    this.tvAdHeadline = tvAdHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a container to size it against and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root itself is returned. When attachToParent is true, it
    // is added by hand and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_native_ad_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdRecommendedBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before it searches, so after a break id names the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.mv_ad_media;
      MediaView mvAdMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (mvAdMedia == null) {
        break missingId;
      }

      id = R.id.tv_ad_badge;
      TextView tvAdBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdBadge == null) {
        break missingId;
      }

      id = R.id.tv_ad_headline;
      TextView tvAdHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdHeadline == null) {
        break missingId;
      }

      // A root of any type other than NativeAdView throws ClassCastException here, after all three
      // lookups have passed.
      return new ItemNativeAdRecommendedBinding((NativeAdView) rootView, mvAdMedia, tvAdBadge,
          tvAdHeadline);
    }
    // For example, with mv_ad_media present but tv_ad_badge absent, the message ends with the
    // resource name of tv_ad_badge, and tv_ad_headline is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
