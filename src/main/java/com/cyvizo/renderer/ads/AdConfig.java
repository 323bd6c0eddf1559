/*
 * Holds fixed ad settings as static constants: ad unit IDs for rewarded, interstitial and native
 * ads, and a 120-second (two-minute) cooldown between interstitials.
 */
package com.cyvizo.renderer.ads;

public final class AdConfig {

    public static final AdConfig INSTANCE = new AdConfig();

    /**
     * Private, so INSTANCE stays the only object; every member is static and can be read without
     * it.
     */
    private AdConfig() {}

    // ---------------------------------------------------------------------------
    // Ad unit IDs
    // ---------------------------------------------------------------------------

    public static final String REWARDED_AD_UNIT_ID = "<REWARDED_AD_UNIT_ID>";
    public static final String INTERSTITIAL_AD_UNIT_ID = "<INTERSTITIAL_AD_UNIT_ID>";
    public static final String NATIVE_AD_UNIT_ID = "<NATIVE_AD_UNIT_ID>";

    // ---------------------------------------------------------------------------
    // Frequency & cooldown constants
    // ---------------------------------------------------------------------------

    /** Seconds before another interstitial can show. */
    public static final long INTERSTITIAL_COOLDOWN_SECONDS = 120L;
}
