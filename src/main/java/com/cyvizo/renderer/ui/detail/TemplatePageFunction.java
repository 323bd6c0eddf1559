package com.cyvizo.renderer.ui.detail;

import com.cyvizo.renderer.data.model.Template;

public final class TemplatePageFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final TemplatePageFragment fragment;

    public TemplatePageFunction(TemplatePageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind selects both the handler and the expected argument type: 0 String, 1 Template, 2
        // Boolean, any other SaveState. A wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return TemplatePageFragment.showErrorMessage(this.fragment, (String) obj);
            case 1:
                return TemplatePageFragment.bindTemplate(this.fragment, (Template) obj);
            case 2:
                return TemplatePageFragment.showLoadingProgress(this.fragment, (Boolean) obj);
            default:
                return TemplatePageFragment.onDownloadStateChanged(this.fragment, (SaveState) obj);
        }
    }

}
