/*
 * Gives typed access to the item_template_grid layout, whose CardView root contains a thumbnail
 * ImageView and a name TextView. Callers obtain an instance through either inflate overload or
 * through bind on an existing view. bind resolves both children by ID and throws at once if either
 * is missing, so a constructed binding never holds a null reference.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cyvizo.renderer.R;

public final class ItemTemplateGridBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final TextView tvTemplateName;

    private ItemTemplateGridBinding(@NonNull CardView rootView, @NonNull ImageView ivThumbnail,
                                    @NonNull TextView tvTemplateName) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.tvTemplateName = tvTemplateName;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attachment.
     */
    @NonNull
    public static ItemTemplateGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTemplateGridBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView lets the result always be the
        // new root, not the parent; a null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.item_template_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTemplateGridBinding bind(@NonNull View rootView) {
        ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_thumbnail);
        // A null lookup means the layout lacks iv_thumbnail; the exception message includes its
        // resolved resource name.
        if (ivThumbnail == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_thumbnail);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvTemplateName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_template_name);
        if (tvTemplateName == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_template_name);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView must be a CardView, otherwise this cast throws ClassCastException.
        return new ItemTemplateGridBinding((CardView) rootView, ivThumbnail, tvTemplateName);
    }
}
