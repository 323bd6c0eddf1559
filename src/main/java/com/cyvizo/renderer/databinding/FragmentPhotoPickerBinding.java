/*
 * Binds the fragment_photo_picker layout by exposing its ConstraintLayout root and fourteen child
 * views through typed final fields. The inflate overloads create the view tree and call bind. bind
 * searches for each child in declaration order and constructs the binding only once all fourteen
 * are present. The first missing child ends the search with a NullPointerException carrying that
 * child's resource name, so no returned instance holds a null view.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.R;

public final class FragmentPhotoPickerBinding {
  /**
   * Kept private; getRoot hands it out as a ConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCamera;

  /**
   * Typed as TextView, so any TextView subclass in the layout passes the cast in bind.
   */
  @NonNull
  public final TextView btnGrantPermission;

  /**
   * Also typed as TextView; the binding reads it only through that type.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout permissionView;

  /**
   * rvGallery and rvSelectedPhotos share a type but use separate IDs, and each lookup must succeed
   * on its own.
   */
  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RecyclerView rvSelectedPhotos;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final TextView tabFace;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvSelectionStatus;

  /**
   * Private constructor: bind is the only caller, and it passes views only after each one is
   * non-null.
   */
  private FragmentPhotoPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView btnBack, @NonNull ImageView btnCamera,
      @NonNull TextView btnGrantPermission, @NonNull TextView btnOk,
      @NonNull LinearLayout permissionView, @NonNull RecyclerView rvGallery,
      @NonNull RecyclerView rvSelectedPhotos, @NonNull TextView tabAll, @NonNull LinearLayout tabBar,
      @NonNull TextView tabFace, @NonNull LinearLayout topBar, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvSelectionStatus) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnGrantPermission = btnGrantPermission;
    this.btnOk = btnOk;
    this.permissionView = permissionView;
    this.rvGallery = rvGallery;
    this.rvSelectedPhotos = rvSelectedPhotos;
    this.tabAll = tabAll;
    this.tabBar = tabBar;
    this.tabFace = tabFace;
    this.topBar = topBar;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvSelectionStatus = tvSelectionStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root even when a
    // parent is supplied; attaching is done manually below.
    View root = inflater.inflate(R.layout.fragment_photo_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoPickerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Fourteen lookups run in the order below, and the first failure stops the rest. For example,
    // if topBar is absent, the lookups of tvAlbumTitle and tvSelectionStatus never run and topBar
    // is reported.
    missingId: {
      id = R.id.bottomBar;
      // A view with this ID but of a different class throws ClassCastException here, before any
      // null check.
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      ImageView btnCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnGrantPermission;
      TextView btnGrantPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGrantPermission == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.permissionView;
      LinearLayout permissionView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.rvSelectedPhotos;
      RecyclerView rvSelectedPhotos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedPhotos == null) {
        break missingId;
      }

      id = R.id.tabAll;
      TextView tabAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tabFace;
      TextView tabFace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabFace == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectionStatus;
      TextView tvSelectionStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionStatus == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root cast happens only at this point.
      return new FragmentPhotoPickerBinding((ConstraintLayout) rootView, bottomBar, btnBack,
          btnCamera, btnGrantPermission, btnOk, permissionView, rvGallery, rvSelectedPhotos, tabAll,
          tabBar, tabFace, topBar, tvAlbumTitle, tvSelectionStatus);
    }
    // Resolves the stored ID to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
