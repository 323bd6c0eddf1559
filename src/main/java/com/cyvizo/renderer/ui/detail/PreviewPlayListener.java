package com.cyvizo.renderer.ui.detail;

import V5.w_2;

import com.cyvizo.renderer.data.model.Template;

import s0.H_2;

/**
 * Logs the first preview playback of the shown template once per fragment.
 */
public final class PreviewPlayListener implements H_2 {
    public final TemplatePageFragment fragment;

    public PreviewPlayListener(TemplatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void G(boolean playing) {
        // Only a switch to playing counts. The flag is set before the template check, so a null
        // template or id means no event is ever logged for this fragment.
        if (playing) {
            TemplatePageFragment fragment = this.fragment;
            if (!fragment.previewPlayLogged) {
                fragment.previewPlayLogged = true;
                Template template = (Template) fragment.getViewModel().getTemplate().d();
                if (template != null) {
                    String id = template.getId();
                    if (id != null) {
                        kotlin.Pair templateIdPair = new kotlin.Pair("template_id", id);
                        fragment.getAnalyticsManager().logEvent("template_preview_played", w_2.p(templateIdPair));
                    }
                }
            }
        }
    }
}
