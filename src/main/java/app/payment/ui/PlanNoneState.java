package app.payment.ui;

public final class PlanNoneState extends PlanState {
    /**
     * There is no equals override, so equality is identity. Compare against INSTANCE.
     */
    public static final PlanNoneState INSTANCE = new PlanNoneState();
}
