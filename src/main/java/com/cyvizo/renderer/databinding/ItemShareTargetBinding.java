/*
 * Wraps the item_share_target layout, a LinearLayout holding an icon ImageView and a label
 * TextView, in an object whose fields give direct access to those two views. The inflate overloads
 * create the view tree and hand it to bind, and bind checks by ID that each required child exists
 * before the constructor runs.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvizo.renderer.R;

public final class ItemShareTargetBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivShareIcon;

    @NonNull
    public final TextView tvShareLabel;

    private ItemShareTargetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareIcon,
                                   @NonNull TextView tvShareLabel) {
        this.rootView = rootView;
        this.ivShareIcon = ivShareIcon;
        this.tvShareLabel = tvShareLabel;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload: the root is inflated without a parent and left unattached for the
     * caller to place.
     */
    @NonNull
    public static ItemShareTargetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareTargetBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, is used only for layout params during inflation; it must be non-null
        // if attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.item_share_target, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareTargetBinding bind(@NonNull View rootView) {
        ImageView ivShareIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_share_icon);
        // Lookups run in field order, so if both children were missing, only iv_share_icon would
        // be named in the exception.
        if (ivShareIcon == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_share_icon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvShareLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_share_label);
        if (tvShareLabel == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_share_label);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the inflated or supplied root to be a LinearLayout; any other root
        // type throws ClassCastException.
        return new ItemShareTargetBinding((LinearLayout) rootView, ivShareIcon, tvShareLabel);
    }
}
