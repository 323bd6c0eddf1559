package render.service;

import com.cyvizo.renderer.billing.GooglePlayBillingManager;
import com.cyvizo.renderer.ui.plan.PlanViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;



// One callback class shared by several call sites; kind selects the behaviour
public final class StateDispatcher implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public StateDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 closes the holder's resource and ignores the throwable. Kind 1 forwards a
        // purchase state. Any other kind does nothing. The target must match the kind or the cast
        // fails.
        switch (kind) {
            case 0: {
                kotlin.io.CloseableKt.closeFinally(((ResourceHolder) target).resource, null);
                return Unit.INSTANCE;
            }
            case 1:
                return PlanViewModel.handlePurchaseState((PlanViewModel) target, (GooglePlayBillingManager.PurchaseState) value);
            default:
                return Unit.INSTANCE;
        }
    }
}
