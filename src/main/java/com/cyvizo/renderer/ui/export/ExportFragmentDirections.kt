/*
 * Builds the navigation action from the export screen to the share screen. It packs the output
 * video path and template id into a Bundle under the keys "outputVideoPath" and "templateId". The
 * private constructor leaves the companion factory as the entry point.
 */
package com.cyvizo.renderer.ui.export

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvizo.renderer.R

public class ExportFragmentDirections private constructor() {
    public data class ActionExportToShare(
        public val outputVideoPath: String,
        public val templateId: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_export_to_share

        /**
         * Each read builds a new Bundle from the two stored properties.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("outputVideoPath", this.outputVideoPath)
                result.putString("templateId", this.templateId)
                return result
            }
    }

    public companion object {
        public fun actionExportToShare(outputVideoPath: String, templateId: String): NavDirections =
            ActionExportToShare(outputVideoPath, templateId)
    }
}
