package app.payment.ui;

public final class PlanDefaultState extends PlanState {
    /**
     * There is no equals override, so equality is identity. Compare against INSTANCE.
     */
    public static final PlanDefaultState INSTANCE = new PlanDefaultState();
}
