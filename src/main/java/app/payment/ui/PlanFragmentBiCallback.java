package app.payment.ui;

import com.android.billingclient.api.ProductDetails;

import com.cyvizo.renderer.ui.plan.PlanFragment;

import kotlin.jvm.functions.Function2;

public final class PlanFragmentBiCallback implements Function2 {
    public final PlanFragment fragment;

    public PlanFragmentBiCallback(PlanFragment planFragment) {
        this.fragment = planFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a ProductDetails and the second a String, or the casts throw.
        return PlanFragment.onGooglePlayPurchaseRequested(this.fragment, (ProductDetails) obj, (String) obj2);
    }
}
