/*
 * Forwards each render state emitted by a flow into the view model. For a Rendering state it also
 * publishes the progress as a Float.
 */
package com.cyvizo.renderer.ui.export;

import com.cyvizo.renderer.data.model.RenderState;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class RenderStateCollector implements FlowCollector {
    public final ExportViewModel viewModel;

    public RenderStateCollector(ExportViewModel exportViewModel) {
        this.viewModel = exportViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        RenderState renderState = (RenderState) value;
        // Every state is stored. Progress is updated only while rendering and otherwise keeps its
        // last value.
        this.viewModel._renderState.setValue(renderState);
        if (renderState instanceof RenderState.Rendering) {
            this.viewModel._progress.setValue(new Float(((RenderState.Rendering) renderState).getProgress()));
        }
        return Unit.INSTANCE;
    }
}
