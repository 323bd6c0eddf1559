package app.payment.ui

/**
 * Where a purchase stands, as the plan screen shows it.
 */
sealed class PaymentState {
    /** Nothing in progress; also after a result has been shown. */
    object None : PaymentState()

    /** Waiting for the backend's verdict. */
    object Processing : PaymentState()

    data class Success(val orderId: String) : PaymentState()

    data class Error(val message: String) : PaymentState()
}
