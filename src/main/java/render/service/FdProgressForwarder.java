/*
 * Receives progress from the native render started from a file descriptor and publishes each
 * report as a new Rendering state on the session's state flow.
 */
package render.service;

import com.cyvizo.renderer.ProgressCallback;
import com.cyvizo.renderer.data.model.RenderState;

public final class FdProgressForwarder implements ProgressCallback {
    public final RendererWrapper session;

    public FdProgressForwarder(RendererWrapper session) {
        this.session = session;
    }

    @Override
    public final void onProgress(float progress) {
        this.session.stateFlow.setValue(new RenderState.Rendering(progress));
    }
}
