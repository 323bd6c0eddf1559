/*
 * Adapts one of seven SearchFragment callbacks to Kotlin's one-argument function type, chosen by
 * caseId at construction, so one class serves clicks and observed results.
 */
package com.cyvizo.renderer.ui.search;

import com.cyvizo.renderer.data.model.Template;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SearchFragmentLambda implements Function1 {
    public final int caseId;
    public final SearchFragment fragment;

    public SearchFragmentLambda(SearchFragment searchFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // caseId 0 takes a Template, 1 a hot-search String, 2 and 3 Lists of results and hot
        // terms, 4 and 5 Booleans for loading and has-searched; any other id, such as 6, goes to
        // onEmptyChanged.
        switch (this.caseId) {
            case 0:
                return SearchFragment.onTemplateClicked(this.fragment, (Template) obj);
            case 1:
                return SearchFragment.onHotSearchTermClicked(this.fragment, (String) obj);
            case 2:
                return SearchFragment.onSearchResults(this.fragment, (List) obj);
            case 3:
                return SearchFragment.onHotSearchTerms(this.fragment, (List) obj);
            case 4:
                return SearchFragment.onLoadingChanged(this.fragment, (Boolean) obj);
            case 5:
                return SearchFragment.onHasSearchedChanged(this.fragment, (Boolean) obj);
            default:
                return SearchFragment.onEmptyChanged(this.fragment, (Boolean) obj);
        }
    }
}
