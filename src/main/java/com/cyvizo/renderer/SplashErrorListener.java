/*
 * MediaPlayer error listener that forwards what, extra and the player to
 * SplashActivity.handlePlaybackError. Its boolean tells MediaPlayer whether the error was handled;
 * false also triggers the completion listener.
 */
package com.cyvizo.renderer;

import android.media.MediaPlayer;

public final class SplashErrorListener implements MediaPlayer.OnErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return SplashActivity.handlePlaybackError(this.activity, what, extra, mp);
    }
}
