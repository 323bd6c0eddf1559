/*
 * Builds the navigation actions that leave the home screen. The detail action packs its template
 * id, an optional array of template ids and a start index into a Bundle. The profile and search
 * actions carry no arguments.
 */
package com.cyvizo.renderer.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvizo.renderer.R

class HomeFragmentDirections private constructor() {
  public data class ActionHomeToDetail(
    public val templateId: String,
    public val templateIds: Array<String>? = null,
    public val startIndex: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_detail

    /**
     * A new Bundle is built on each read, and a null templateIds is stored as a null entry under
     * its key. The key strings must match the argument names the detail destination reads.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("templateId", this.templateId)
        result.putStringArray("templateIds", this.templateIds)
        result.putInt("startIndex", this.startIndex)
        return result
      }
  }

  public companion object {
    public fun actionHomeToDetail(
      templateId: String,
      templateIds: Array<String>? = null,
      startIndex: Int = 0,
    ): NavDirections = ActionHomeToDetail(templateId, templateIds, startIndex)

    /**
     * Both argument-free actions use ActionOnlyNavDirections, whose arguments Bundle is empty.
     */
    public fun actionHomeToProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_profile)

    public fun actionHomeToSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_search)
  }
}
