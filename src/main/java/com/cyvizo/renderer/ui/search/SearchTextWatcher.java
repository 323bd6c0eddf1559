/*
 * Forwards the search box's finished edits to the fragment's SearchViewModel; only
 * afterTextChanged does anything.
 */
package com.cyvizo.renderer.ui.search;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // The view model is looked up on every edit rather than kept, so it follows whatever
        // getViewModel returns at that moment.
        SearchViewModel viewModel = this.fragment.getViewModel();
        String text;
        if (editable != null) {
            text = editable.toString();
        } else {
            text = null;
        }
        // A null Editable becomes an empty string, so onSearchTextChanged never receives null.
        viewModel.onSearchTextChanged(text == null ? "" : text);
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
