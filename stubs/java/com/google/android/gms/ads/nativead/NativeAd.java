// Stand-in for Google Mobile Ads' NativeAd (the ads SDK is not served here). The stand-in's loads
// never fill, so no instance is ever made; the type carries the assets the app's views read.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract Image getIcon();

    public abstract String getCallToAction();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
