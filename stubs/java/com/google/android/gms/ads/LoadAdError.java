// Stand-in for Google Mobile Ads (play-services-ads is not served here): an ad service, so nothing is ever
// shown; every load answers "no fill" and the app's own fallbacks run.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
