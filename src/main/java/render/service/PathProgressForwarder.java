/*
 * Receives progress from the native render started from a source path and publishes each report as
 * a new Rendering state on the session's state flow.
 */
package render.service;

import com.cyvizo.renderer.ProgressCallback;
import com.cyvizo.renderer.data.model.RenderState;

public final class PathProgressForwarder implements ProgressCallback {
    public final RendererWrapper session;

    public PathProgressForwarder(RendererWrapper session) {
        this.session = session;
    }

    @Override
    public final void onProgress(float progress) {
        this.session.stateFlow.setValue(new RenderState.Rendering(progress));
    }
}
