// Stand-in for Google Mobile Ads (play-services-ads is not served here): an ad service, so nothing is ever
// shown; every load answers "no fill" and the app's own fallbacks run.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
