/*
 * Binds the fragment_editor layout to an object that exposes sixteen child views under a
 * ConstraintLayout root. They include a preview surface and its container, a loading overlay, a
 * progress indicator and stage label, watermark views, a photo-slot list, a resolution spinner,
 * back and export controls, and music and photo tabs. inflate creates the view tree and passes it
 * to bind. bind resolves each child by id in alphabetical order and fails with
 * NullPointerException on the first one absent. After bind returns, every field is non-null and no
 * further lookups are needed.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.cyvizo.renderer.R;

public final class FragmentEditorBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout bottomTabsContainer;

  public final ImageView btnBack;

  public final ImageView btnDismissWatermark;

  /**
   * Declared as TextView, so any TextView subclass with the id btn_export satisfies the lookup.
   */
  public final TextView btnExport;

  public final FrameLayout loadingOverlay;

  public final FrameLayout previewContainer;

  /**
   * A TextureView supplies its SurfaceTexture only after it is attached to a window, so drawing
   * into it must wait for that.
   */
  public final TextureView previewSurface;

  /**
   * A Material LinearProgressIndicator rather than the plain ProgressBar of ActivityTestBinding,
   * although both use the id progress_bar.
   */
  public final LinearProgressIndicator progressBar;

  public final RecyclerView rvPhotoSlots;

  /**
   * Found by id only; this class sets no adapter or listener on the spinner.
   */
  public final Spinner spinnerResolution;

  public final LinearLayout tabMusic;

  public final LinearLayout tabPhoto;

  public final TextView tvLogoText;

  public final TextView tvProgressStage;

  public final TextView tvWatermark;

  public final FrameLayout watermarkContainer;

  /**
   * Private, so every instance comes from bind. The argument order must match the fields, since
   * two LinearLayouts, several TextViews and several FrameLayouts share types and a swap would
   * still compile.
   */
  private FragmentEditorBinding(ConstraintLayout rootView,
      LinearLayout bottomTabsContainer, ImageView btnBack,
      ImageView btnDismissWatermark, TextView btnExport,
      FrameLayout loadingOverlay, FrameLayout previewContainer,
      TextureView previewSurface, LinearProgressIndicator progressBar,
      RecyclerView rvPhotoSlots, Spinner spinnerResolution,
      LinearLayout tabMusic, LinearLayout tabPhoto, TextView tvLogoText,
      TextView tvProgressStage, TextView tvWatermark,
      FrameLayout watermarkContainer) {
    this.rootView = rootView;
    this.bottomTabsContainer = bottomTabsContainer;
    this.btnBack = btnBack;
    this.btnDismissWatermark = btnDismissWatermark;
    this.btnExport = btnExport;
    this.loadingOverlay = loadingOverlay;
    this.previewContainer = previewContainer;
    this.previewSurface = previewSurface;
    this.progressBar = progressBar;
    this.rvPhotoSlots = rvPhotoSlots;
    this.spinnerResolution = spinnerResolution;
    this.tabMusic = tabMusic;
    this.tabPhoto = tabPhoto;
    this.tvLogoText = tvLogoText;
    this.tvProgressStage = tvProgressStage;
    this.tvWatermark = tvWatermark;
    this.watermarkContainer = watermarkContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root has no parent until the caller adds
   * it.
   */
  public static FragmentEditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEditorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and calling addView afterwards lets bind receive the layout root
    // itself; with attach true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditorBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups proceed in this fixed order and stop at the first null, so the thrown message
      // names only that one id.
      id = R.id.bottom_tabs_container;
      LinearLayout bottomTabsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomTabsContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_dismiss_watermark;
      ImageView btnDismissWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDismissWatermark == null) {
        break missingId;
      }

      id = R.id.btn_export;
      TextView btnExport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_surface;
      TextureView previewSurface = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (previewSurface == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The cast must match the view class in the layout; a plain ProgressBar under this id would
      // throw ClassCastException here.
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_photo_slots;
      RecyclerView rvPhotoSlots = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoSlots == null) {
        break missingId;
      }

      id = R.id.spinner_resolution;
      Spinner spinnerResolution = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerResolution == null) {
        break missingId;
      }

      id = R.id.tab_music;
      LinearLayout tabMusic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabMusic == null) {
        break missingId;
      }

      id = R.id.tab_photo;
      LinearLayout tabPhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabPhoto == null) {
        break missingId;
      }

      id = R.id.tv_logo_text;
      TextView tvLogoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogoText == null) {
        break missingId;
      }

      id = R.id.tv_progress_stage;
      TextView tvProgressStage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressStage == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      TextView tvWatermark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      id = R.id.watermark_container;
      FrameLayout watermarkContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (watermarkContainer == null) {
        break missingId;
      }

      // The argument order mirrors the constructor, and the root cast needs the layout root to be
      // a ConstraintLayout.
      return new FragmentEditorBinding((ConstraintLayout) rootView, bottomTabsContainer, btnBack,
          btnDismissWatermark, btnExport, loadingOverlay, previewContainer, previewSurface,
          progressBar, rvPhotoSlots, spinnerResolution, tabMusic, tabPhoto, tvLogoText,
          tvProgressStage, tvWatermark, watermarkContainer);
    }
    // id still holds the id of the failed lookup, so getResourceName reports which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
