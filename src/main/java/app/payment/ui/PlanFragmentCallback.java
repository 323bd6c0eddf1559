/*
 * One Function1 class serves ten PlanFragment handlers. kind picks which static handler receives
 * the value, after casting it to the type that handler takes, and the handler's result is returned
 * as Object. Kinds 0 to 8 are mapped one by one, and any other kind goes to onErrorChanged with a
 * String.
 */
package app.payment.ui;

import com.cyvizo.renderer.data.model.PaymentOrder;
import com.cyvizo.renderer.data.model.Plan;
import com.cyvizo.renderer.ui.plan.PlanFragment;

import java.util.List;

public final class PlanFragmentCallback implements kotlin.jvm.functions.Function1 {
    public final PlanFragment fragment;
    /**
     * Must match the type of value later passed to invoke, or the cast throws ClassCastException.
     * For example, kind 4 needs a Plan and kind 3 needs a String.
     */
    public final int kind; 

    public PlanFragmentCallback(PlanFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                return PlanFragment.onCreatingOrderChanged(this.fragment, (Boolean) object);
            case 1:
                return PlanFragment.onPaymentOrderChanged(this.fragment, (PaymentOrder) object);
            case 2:
                return PlanFragment.onPaymentStateChanged(this.fragment, (PaymentState) object);
            case 3:
                return PlanFragment.onToastMessageChanged(this.fragment, (String) object);
            case 4:
                return PlanFragment.onPlanClicked(this.fragment, (Plan) object);
            case 5:
                // The raw List cast checks only that the value is a List and does not check its
                // element types; kind 7 does the same.
                return PlanFragment.onGooglePlayProductsChanged(this.fragment, (List) object);
            case 6:
                return PlanFragment.onSelectedPlanChanged(this.fragment, (Plan) object);
            case 7:
                return PlanFragment.onPlanListChanged(this.fragment, (List) object);
            case 8:
                return PlanFragment.onLoadingChanged(this.fragment, (Boolean) object);
            default:
                return PlanFragment.onErrorChanged(this.fragment, (String) object);
        }
    }
}
