/*
 * Builds the navigation action from the editor to the export screen. It packs the template id,
 * photo URIs, resolution label, watermark flag and optional image paths into a Bundle under fixed
 * string keys. The companion factory repeats the data class defaults, so callers can leave out the
 * resolution, the watermark flag and the image paths.
 */
package com.cyvizo.renderer.ui.editor

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvizo.renderer.R

class EditorFragmentDirections private constructor() {
    data class ActionEditorToExport(
        val templateId: String,
        val photoUris: Array<String>,
        val resolution: String = "1080P",
        val watermarkEnabled: Boolean = true,
        val imagePaths: Array<String>? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_editor_to_export

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on each read, and a null imagePaths is stored as a null
                // array under its key.
                val result = Bundle()
                result.putString("templateId", this.templateId)
                result.putStringArray("photoUris", this.photoUris)
                result.putString("resolution", this.resolution)
                result.putBoolean("watermarkEnabled", this.watermarkEnabled)
                result.putStringArray("imagePaths", this.imagePaths)
                return result
            }
    }

    companion object {
        fun actionEditorToExport(
            templateId: String,
            photoUris: Array<String>,
            resolution: String = "1080P",
            watermarkEnabled: Boolean = true,
            imagePaths: Array<String>? = null,
        ): NavDirections = ActionEditorToExport(templateId, photoUris, resolution, watermarkEnabled,
                imagePaths)
    }
}
