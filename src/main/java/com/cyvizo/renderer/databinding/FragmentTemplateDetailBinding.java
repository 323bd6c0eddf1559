/*
 * Wraps the fragment_template_detail layout, rooted in a FrameLayout, in an object with one final
 * field per required child view, twenty-two in all. These include overlay containers, clickable
 * image and text views, a Material CircularProgressIndicator, a ProgressBar, a media3 PlayerView
 * and several TextViews. inflate builds the tree from the layout resource and then calls bind.
 * bind looks up every id under the root in the order the fields are declared. The first id that
 * cannot be found stops the process with a NullPointerException carrying that id's resource name,
 * so no partially filled binding is ever returned. Beyond the views themselves, the class holds no
 * state.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.cyvizo.renderer.R;

public final class FragmentTemplateDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomOverlay;

  @NonNull
  public final ImageView btnBack;

  /**
   * Declared as FrameLayout, not as a button type, so the element under btn_download must be a
   * FrameLayout or a subclass of it, or bind's cast fails.
   */
  @NonNull
  public final FrameLayout btnDownload;

  @NonNull
  public final ImageView btnLike;

  /**
   * A TextView field despite its name, so the layout element under btn_make_video can be any
   * TextView subclass, including Button, but not a non-text view.
   */
  @NonNull
  public final TextView btnMakeVideo;

  /**
   * Like btnMakeVideo, typed as TextView, which bind's cast requires of the element under
   * btn_retry.
   */
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView btnShare;

  /**
   * Typed as the Material components CircularProgressIndicator, so that library's widget, not a
   * plain ProgressBar, must sit under download_progress.
   */
  @NonNull
  public final CircularProgressIndicator downloadProgress;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ImageView ivDownloadDone;

  @NonNull
  public final ImageView ivDownloadIcon;

  @NonNull
  public final ImageView ivSwipeChevron;

  /**
   * A media3 PlayerView; bind rejects any other view type under player_view with
   * ClassCastException.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * A plain ProgressBar, separate from downloadProgress; the two ids must map to different widget
   * types as declared here.
   */
  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final LinearLayout rightActions;

  @NonNull
  public final LinearLayout topOverlay;

  @NonNull
  public final TextView tvDownloadLabel;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTopName;

  /**
   * Takes the root plus all twenty-two children in field order. Only bind calls it, and only after
   * every lookup succeeded, so no argument is null.
   */
  private FragmentTemplateDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomOverlay, @NonNull ImageView btnBack,
      @NonNull FrameLayout btnDownload, @NonNull ImageView btnLike, @NonNull TextView btnMakeVideo,
      @NonNull TextView btnRetry, @NonNull ImageView btnShare,
      @NonNull CircularProgressIndicator downloadProgress, @NonNull LinearLayout errorView,
      @NonNull ImageView ivDownloadDone, @NonNull ImageView ivDownloadIcon,
      @NonNull ImageView ivSwipeChevron, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressLoading, @NonNull LinearLayout rightActions,
      @NonNull LinearLayout topOverlay, @NonNull TextView tvDownloadLabel, @NonNull TextView tvError,
      @NonNull TextView tvImageCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvTemplateName, @NonNull TextView tvTopName) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnLike = btnLike;
    this.btnMakeVideo = btnMakeVideo;
    this.btnRetry = btnRetry;
    this.btnShare = btnShare;
    this.downloadProgress = downloadProgress;
    this.errorView = errorView;
    this.ivDownloadDone = ivDownloadDone;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivSwipeChevron = ivSwipeChevron;
    this.playerView = playerView;
    this.progressLoading = progressLoading;
    this.rightActions = rightActions;
    this.topOverlay = topOverlay;
    this.tvDownloadLabel = tvDownloadLabel;
    this.tvError = tvError;
    this.tvImageCount = tvImageCount;
    this.tvLikeCount = tvLikeCount;
    this.tvTemplateName = tvTemplateName;
    this.tvTopName = tvTopName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container: the root has no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout root itself. With true it would
    // return parent, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.fragment_template_detail, parent, false);
    // The root is added to parent only after inflation. This keeps the return value of inflate the
    // layout root whether or not attachment was asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateDetailBinding bind(@NonNull View rootView) {
    int id;
    // With twenty-two required ids, the labeled block replaces a nested chain. Any null result
    // breaks out, and id at that moment names the culprit. For example, if top_overlay is absent,
    // the fifteen earlier lookups succeed, id holds R.id.top_overlay, and that is what the
    // exception reports.
    missingId: {
      id = R.id.bottom_overlay;
      LinearLayout bottomOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_download;
      FrameLayout btnDownload = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_like;
      ImageView btnLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_make_video;
      TextView btnMakeVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMakeVideo == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // Wrong widget type under download_progress surfaces as ClassCastException here, before the
      // null check runs.
      CircularProgressIndicator downloadProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.iv_download_done;
      ImageView ivDownloadDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadDone == null) {
        break missingId;
      }

      id = R.id.iv_download_icon;
      ImageView ivDownloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_swipe_chevron;
      ImageView ivSwipeChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeChevron == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.right_actions;
      LinearLayout rightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightActions == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      LinearLayout topOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      id = R.id.tv_download_label;
      TextView tvDownloadLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLabel == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      TextView tvTopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopName == null) {
        break missingId;
      }

      // Constructed only after all twenty-two lookups returned non-null views; the root cast
      // requires the layout's top element to be a FrameLayout.
      return new FragmentTemplateDetailBinding((FrameLayout) rootView, bottomOverlay, btnBack,
          btnDownload, btnLike, btnMakeVideo, btnRetry, btnShare, downloadProgress, errorView,
          ivDownloadDone, ivDownloadIcon, ivSwipeChevron, playerView, progressLoading, rightActions,
          topOverlay, tvDownloadLabel, tvError, tvImageCount, tvLikeCount, tvTemplateName,
          tvTopName);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
