package app.payment.ui;

/**
 * Declares no fields or methods, so it holds no state.
 */
public final class PlanUiDefaults {}
