package app.payment.ui;

import L2.o_2;

import com.cyvizo.renderer.ui.plan.PlanFragment;

import kotlin.jvm.functions.Function2;

public final class PlanFragmentBiCallback implements Function2 {
    public final PlanFragment fragment;

    public PlanFragmentBiCallback(PlanFragment planFragment) {
        this.fragment = planFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an o_2 and the second a String, or the casts throw.
        return PlanFragment.onGooglePlayPurchaseRequested(this.fragment, (o_2) obj, (String) obj2);
    }
}
