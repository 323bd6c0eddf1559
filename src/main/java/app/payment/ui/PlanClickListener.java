/*
 * One click-listener class serves three PlanFragment buttons. Kind 0 goes to the back handler, 1
 * to subscribe, and any other value to retry, each receiving the fragment and the clicked view.
 */
package app.payment.ui;

import android.view.View;

import com.cyvizo.renderer.ui.plan.PlanFragment;

public final class PlanClickListener implements View.OnClickListener {
    public final PlanFragment fragment;
    public final int kind;

    public PlanClickListener(PlanFragment planFragment, int kind) {
        this.kind = kind;
        this.fragment = planFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlanFragment.onBackClicked(this.fragment, view);
                break;
            case 1:
                PlanFragment.onSubscribeClicked(this.fragment, view);
                break;
            default:
                PlanFragment.onRetryClicked(this.fragment, view);
                break;
        }
    }
}
