/*
 * Describes the navigation step from search to detail: a template id, an optional array of ids and
 * a start index that navigation reads back as a Bundle.
 */
package com.cyvizo.renderer.ui.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvizo.renderer.R

class SearchFragmentDirections private constructor() {
  public companion object {
    public fun actionSearchToDetail(
      templateId: String,
      templateIds: Array<String>? = null,
      startIndex: Int = 0,
    ): NavDirections = ActionSearchToDetail(templateId, templateIds, startIndex)
  }

  public data class ActionSearchToDetail(
    public val templateId: String,
    public val templateIds: Array<String>? = null,
    public val startIndex: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_search_to_detail

    /**
     * Each read builds a new Bundle; a null templateIds is stored as a null entry under its key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("templateId", this.templateId)
        result.putStringArray("templateIds", this.templateIds)
        result.putInt("startIndex", this.startIndex)
        return result
      }
  }
}
