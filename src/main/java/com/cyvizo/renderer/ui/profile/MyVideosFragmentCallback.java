/*
 * Serves as a one-argument callback that forwards to a static handler on MyVideosFragment, so one
 * class can act as the open, action, list, loading and delete-result listener. which is fixed at
 * construction and decides both the handler and the type p1 is cast to.
 */
package com.cyvizo.renderer.ui.profile;

import android.net.Uri;

import java.util.List;

public final class MyVideosFragmentCallback implements kotlin.jvm.functions.Function1 {

    public final int which;

    public final MyVideosFragment fragment;

    public MyVideosFragmentCallback(final MyVideosFragment fragment, final int which) {
        this.which = which;
        this.fragment = fragment;
    }

    // Dispatches to the fragment callback selected by which
    @Override
    public Object invoke(final Object p1) {
        // Any value other than 0 to 3 reaches onDeleteResult, so p1 must then be a Boolean.
        switch (which) {
            case 0:
                return MyVideosFragment.openVideo(fragment, (Uri) p1);
            case 1:
                return MyVideosFragment.onVideoActionClick(fragment, (VideoItem) p1);
            case 2:
                return MyVideosFragment.onVideosLoaded(fragment, (List) p1);
            case 3:
                return MyVideosFragment.onLoadingChanged(fragment, (Boolean) p1);
            default:
                return MyVideosFragment.onDeleteResult(fragment, (Boolean) p1);
        }
    }

}
