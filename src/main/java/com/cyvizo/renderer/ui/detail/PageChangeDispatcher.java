package com.cyvizo.renderer.ui.detail;

import com.google.android.gms.internal.ads.GH;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Page-change callback whose behaviour depends on kind: 0 sets the detail fragment's peekDone flag on state 1,
 * 1 calls f(false) on the wrapped GH, 2 forwards every event to a list of callbacks.
 */
public final class PageChangeDispatcher extends f2.i {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind: 0 needs a TemplateDetailFragment, 1 a GH, 2 an Iterable
     * of f2.i. A mismatch throws ClassCastException on the first event.
     */
    public PageChangeDispatcher(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Creates kind 2 with an empty list of initial capacity 3. Callbacks are added to target by
     * the caller.
     */
    public PageChangeDispatcher() {
        super();
        this.kind = 2;
        this.target = new ArrayList(3);
    }

    @Override
    public final void a(int state) {
        switch (this.kind) {
            // Calls f(false) on every state change, whatever the state value.
            case 1:
                Object listener = this.target;
                ((GH) listener).f(false);
                break;
            case 0:
                Object fragment = this.target;
                // Only state 1 sets peekDone, and nothing here clears it again.
                if (state == 1) {
                    ((TemplateDetailFragment) fragment).peekDone = true;
                }
                break;
            // Unlike b and c, this branch treats any kind other than 0 or 1 as a callback list.
            default:
                Object callbacks = this.target;
                // Changing the list from inside a callback usually makes the iterator throw. That
                // exception is rethrown as IllegalStateException.
                try {
                    for (Object callback : (Iterable) callbacks) {
                        ((f2.i) callback).a(state);
                    }
                } catch (final ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }

    }

    @Override
    public final void b(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll offsets reach only kind 2. Every other kind ignores them.
        switch (this.kind) {
            case 2:
                Object callbacks = this.target;
                try {
                    for (Object callback : (Iterable) callbacks) {
                        ((f2.i) callback).b(position, positionOffset, positionOffsetPixels);
                    }
                } catch (final ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public final void c(int position) {
        switch (this.kind) {
            case 2:
                Object callbacks = this.target;
                try {
                    for (Object callback : (Iterable) callbacks) {
                        ((f2.i) callback).c(position);
                    }
                } catch (final ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            case 1:
                ((GH) this.target).f(false);
                break;
            default:
                break;
        }
    }

}
