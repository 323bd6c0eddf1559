// Stand-in for Google Mobile Ads (play-services-ads is not served here): an ad service, so nothing is ever
// shown; every load answers "no fill" and the app's own fallbacks run.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {
        Log.i("MobileAds", "initialized (stand-in: no ads are served)");
    }
}
