package com.cyvizo.renderer.ui.home

import com.cyvizo.renderer.data.model.Template

/**
 * What the home feed shows next: the whole list, or a page to add after it.
 */
sealed class FeedUpdate : HomeUiEvent() {
    /**
     * Replaces the whole list, used on first load, tab switch, refresh and Saved.
     */
    data class FreshTemplates(val templates: List<Template>) : FeedUpdate()

    /**
     * Only templates not yet shown, to add after the current list.
     */
    data class AppendTemplates(val templates: List<Template>) : FeedUpdate()
}
