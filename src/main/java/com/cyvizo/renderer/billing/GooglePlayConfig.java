/*
 * Holds the Google Play subscription product IDs, one monthly and one annual, exposed through an
 * instance getter reached via the INSTANCE singleton.
 */
package com.cyvizo.renderer.billing;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class GooglePlayConfig {

    public static final GooglePlayConfig INSTANCE = new GooglePlayConfig();

    private GooglePlayConfig() {}

    // ---------------------------------------------------------------------------
    // Subscription product IDs
    // ---------------------------------------------------------------------------

    private static final List<String> SUBSCRIPTION_PRODUCT_IDS =
            CollectionsKt.listOf(new String[] {"cyvizo_monthly_premium", "cyvizo_annual_premium"});

    /**
     * Returns the same static list on every call: a read-only Kotlin list kept in
     * monthly-then-annual order.
     */
    public final List<String> getSubscriptionProductIds() {
        return SUBSCRIPTION_PRODUCT_IDS;
    }
}
