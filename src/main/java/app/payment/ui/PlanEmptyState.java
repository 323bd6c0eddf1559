package app.payment.ui;

public final class PlanEmptyState extends PlanItem {
    /**
     * There is no equals override, so equality is identity. Compare against INSTANCE.
     */
    public static final PlanEmptyState INSTANCE = new PlanEmptyState();
}
