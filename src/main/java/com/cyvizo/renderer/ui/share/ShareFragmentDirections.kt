/*
 * Builds the navigation action from the share screen to the detail screen, packing a template id,
 * an optional id array and a start index into its arguments.
 */
package com.cyvizo.renderer.ui.share

import android.os.Bundle

import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factory as the only way in.
 */
class ShareFragmentDirections private constructor() {
  data class ActionShareToDetail(
    public val templateId: String,
    public val templateIds: Array<String>? = null,
    public val startIndex: Int = 0
  ) : NavDirections {
    public override val actionId: Int = com.cyvizo.renderer.R.id.action_share_to_detail

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, and it always holds all three keys, templateIds
        // included even when null.
        val result = Bundle()
        result.putString("templateId", this.templateId)
        result.putStringArray("templateIds", this.templateIds)
        result.putInt("startIndex", this.startIndex)
        return result
      }
  }

  companion object {
    public fun actionShareToDetail(
      templateId: String,
      templateIds: Array<String>? = null,
      startIndex: Int = 0
    ): NavDirections = ActionShareToDetail(templateId, templateIds, startIndex)
  }
}
