package com.cyvizo.renderer.ui.home

import com.cyvizo.renderer.data.model.Template

/**
 * Only templates not yet shown, to add after the current list.
 */
data class Append(val newTemplates: List<Template>) : HomeUiEvent()
