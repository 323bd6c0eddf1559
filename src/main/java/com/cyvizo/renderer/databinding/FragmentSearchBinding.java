/*
 * Holds typed references to the eight views of the fragment_search layout, so callers read fields
 * instead of looking views up by id each time. An instance comes either from inflate, which
 * inflates the layout and passes its root to bind, or from bind called directly on a view that was
 * already inflated. bind resolves each required id under the root in a fixed order. It either
 * builds the object or throws an exception naming the first id it could not find. The layout root
 * must be a ConstraintLayout, because bind casts it to that type and getRoot returns it as one.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvizo.renderer.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutSearchBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHotSearch;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHotSearchHeader;

  /**
   * Private, so bind is the only way to build an instance; every field is final and is set once
   * here.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout layoutSearchBar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvHotSearch, @NonNull RecyclerView rvSearchResults,
      @NonNull TextView tvCancel, @NonNull TextView tvEmpty, @NonNull TextView tvHotSearchHeader) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutSearchBar = layoutSearchBar;
    this.progressBar = progressBar;
    this.rvHotSearch = rvHotSearch;
    this.rvSearchResults = rvSearchResults;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvHotSearchHeader = tvHotSearchHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater.inflate would return the
    // parent rather than the inflated root, and bind needs the root. parent is still passed so the
    // root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so callers asking
    // for attachment must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a null check breaks out of this labeled block, id
    // still holds the id that was missing. If several views are absent, only the first in this
    // order (et_search before layout_search_bar, and so on) is reported.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      LinearLayout layoutSearchBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_hot_search;
      RecyclerView rvHotSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotSearch == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hot_search_header;
      TextView tvHotSearchHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearchHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout, and each cast above fails the same way if a
      // view under its id has another type.
      return new FragmentSearchBinding((ConstraintLayout) rootView, etSearch, layoutSearchBar,
          progressBar, rvHotSearch, rvSearchResults, tvCancel, tvEmpty, tvHotSearchHeader);
    }
    // Converts the numeric id into its resource name, so the message points at the layout entry
    // that is absent rather than at an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
