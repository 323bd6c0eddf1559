package collector

import android.view.View
import com.cyvizo.renderer.data.model.RenderState
import com.cyvizo.renderer.ui.editor.EditorFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the editor's preview render state: kind 2 is the live preview, whose loading overlay goes
 * once frames render, and whose errors show as the stage text.
 */
class PreviewCollector(
    private val kind: Int,
    private val fragment: EditorFragment
) : FlowCollector<RenderState> {

    override suspend fun emit(value: RenderState) {
        val binding = fragment.binding
        when (value) {
            is RenderState.Rendering -> binding.loadingOverlay.visibility = View.GONE
            is RenderState.Error -> binding.tvProgressStage.text = value.message
            else -> {}
        }
    }
}
