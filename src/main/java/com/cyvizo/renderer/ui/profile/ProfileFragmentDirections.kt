/*
 * Describes the three navigation actions that leave the profile screen as NavDirections: two carry
 * no arguments, and the legal action carries a slug and a title.
 */
package com.cyvizo.renderer.ui.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvizo.renderer.R

class ProfileFragmentDirections private constructor() {
  data class ActionProfileToLegal(
    public val slug: String,
    public val title: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profile_to_legal

    /**
     * A new Bundle is built on each read, using the same "slug" and "title" keys that
     * ProfileFragment.navigateToLegal passes.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("slug", this.slug)
        result.putString("title", this.title)
        return result
      }
  }

  public companion object {
    public fun actionProfileToMyVideos(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_myVideos)

    public fun actionProfileToLegal(slug: String, title: String): NavDirections =
        ActionProfileToLegal(slug, title)

    public fun actionProfileToPlan(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_plan)
  }
}
