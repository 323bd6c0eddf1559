/*
 * Player listener that logs a template_preview_played event carrying the template id the first
 * time the preview starts playing. It reads the template from the fragment's view model.
 */
package com.cyvizo.renderer.ui.detail;

import androidx.media3.common.Player;

import com.cyvizo.renderer.data.model.Template;


/**
 * Logs the first preview playback of the shown template once per fragment.
 */
public final class PreviewPlayListener implements Player.Listener {
    public final TemplatePageFragment fragment;

    public PreviewPlayListener(TemplatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        // Only the start of playback counts; pauses and stops are ignored.
        if (playing) {
            TemplatePageFragment fragment = this.fragment;
            if (!fragment.previewPlayLogged) {
                // The flag is set before the template is read, so if the template or its id is
                // still null on this first play, no event is ever logged for this fragment.
                fragment.previewPlayLogged = true;
                Template template = fragment.getViewModel().getTemplate().getValue();
                if (template != null) {
                    String id = template.getId();
                    if (id != null) {
                        kotlin.Pair templateIdPair = new kotlin.Pair("template_id", id);
                        fragment.getAnalyticsManager().logEvent("template_preview_played", kotlin.collections.MapsKt.mapOf(templateIdPair));
                    }
                }
            }
        }
    }
}
