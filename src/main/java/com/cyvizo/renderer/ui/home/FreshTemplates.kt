package com.cyvizo.renderer.ui.home

import com.cyvizo.renderer.data.model.Template

/**
 * Replaces the whole list, used on first load, tab switch, refresh and Saved.
 */
data class Fresh(val templates: List<Template>) : HomeUiEvent()
