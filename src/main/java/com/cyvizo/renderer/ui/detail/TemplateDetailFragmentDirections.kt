package com.cyvizo.renderer.ui.detail

import android.os.Bundle
import androidx.navigation.NavDirections

class TemplateDetailFragmentDirections private constructor() {
    companion object {
        fun actionDetailToPicker(templateId: String, imageCount: Int): NavDirections = ActionDetailToPicker(templateId, imageCount)
    }

    data class ActionDetailToPicker(val templateId: String, val imageCount: Int) : NavDirections {
        override val actionId: Int = 2131361853

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("templateId", templateId)
                putInt("imageCount", imageCount)
            }
    }
}
