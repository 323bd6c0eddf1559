// Stand-in for Google Mobile Ads (play-services-ads is not served here): an ad service, so nothing is ever
// shown; every load answers "no fill" and the app's own fallbacks run.
// Stand-in helper: answers a load request with the SDK's "no fill" error on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class NoFill {
    /** The SDK's error code for a request that returned no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {}

    public static void answer(String adUnitId, java.util.function.Consumer<LoadAdError> onFailed) {
        Log.i("MobileAds", "no fill for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() ->
                onFailed.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }
}
