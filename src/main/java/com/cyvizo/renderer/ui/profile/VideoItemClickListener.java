package com.cyvizo.renderer.ui.profile;

import android.view.View;

/**
 * One listener class for both row targets. which selects the adapter callback, and videoItem is
 * captured when the listener is created.
 */
public final class VideoItemClickListener implements View.OnClickListener {

    public final int which;

    public final MyVideosAdapter adapter;

    public final VideoItem videoItem;

    public VideoItemClickListener(final MyVideosAdapter adapter, final VideoItem videoItem, final int which) {
        this.which = which;
        this.adapter = adapter;
        this.videoItem = videoItem;
    }

    @Override
    public void onClick(final View v) {
        // 0 passes the video's uri to the item click callback, any other value passes the whole item
        switch (which) {
            case 0:
                adapter.onItemClick.invoke(videoItem);
                return;
            default:
                adapter.onDeleteClick.invoke(videoItem);
                return;
        }
    }

}
