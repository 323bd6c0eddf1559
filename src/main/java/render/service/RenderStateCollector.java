/*
 * Collects render states and mirrors them into the render service. Rendering updates the
 * notification percentage. Completed and Error update the notification and then stop the service,
 * while Cancelled only stops it. Preparing and any other state are ignored.
 */
package render.service;

import com.cyvizo.renderer.data.model.RenderState;
import com.cyvizo.renderer.renderer.RenderService;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class RenderStateCollector implements FlowCollector {
    public final RenderService service;

    public RenderStateCollector(RenderService service) {
        this.service = service;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        RenderState state = (RenderState) value;
        if (state instanceof RenderState.Rendering) {
            // The fraction is scaled and truncated toward zero, e.g. 0.456 becomes 45.
            int percent = (int)(((RenderState.Rendering) state).getProgress() * 100);
            this.service.updateNotification(percent);
        } else if (state instanceof RenderState.Completed) {
            this.service.updateNotificationComplete();
            this.service.stopSelf();
        } else if (state instanceof RenderState.Error) {
            this.service.updateNotificationError(((RenderState.Error) state).getMessage());
            this.service.stopSelf();
        } else if (state instanceof RenderState.Cancelled) {
            this.service.stopSelf();
        }
        return Unit.INSTANCE;
    }
}
