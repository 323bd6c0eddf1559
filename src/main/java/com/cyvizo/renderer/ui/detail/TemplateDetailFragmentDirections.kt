/*
 * Defines the navigation action from the detail screen to the picker, pairing its action id with
 * the templateId and imageCount arguments.
 */
package com.cyvizo.renderer.ui.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvizo.renderer.R

class TemplateDetailFragmentDirections private constructor() {
    companion object {
        fun actionDetailToPicker(templateId: String, imageCount: Int): NavDirections = ActionDetailToPicker(templateId, imageCount)
    }

    data class ActionDetailToPicker(val templateId: String, val imageCount: Int) : NavDirections {
        override val actionId: Int = R.id.action_detail_to_picker

        /**
         * Builds a fresh Bundle on every read, so changing one copy never affects the other.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("templateId", templateId)
                putInt("imageCount", imageCount)
            }
    }
}
