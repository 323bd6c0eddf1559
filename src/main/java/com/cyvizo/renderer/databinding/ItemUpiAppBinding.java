/*
 * Binds the item_upi_app layout, a LinearLayout with an app icon ImageView and an app name
 * TextView, to final fields. inflate creates the tree and passes it to bind. bind finds each child
 * by ID and fails with a NullPointerException naming the first ID it cannot find.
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

public final class ItemUpiAppBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final TextView tvAppName;

    private ItemUpiAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
                              @NonNull TextView tvAppName) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.tvAppName = tvAppName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless inflation; the returned root has no parent-derived layout params.
     */
    @NonNull
    public static ItemUpiAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpiAppBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.item_upi_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpiAppBinding bind(@NonNull View rootView) {
        ImageView ivAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_app_icon);
        // Checking each lookup before moving on means the error names exactly the view that is
        // absent.
        if (ivAppIcon == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_app_icon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_app_name);
        if (tvAppName == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_app_name);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemUpiAppBinding((LinearLayout) rootView, ivAppIcon, tvAppName);
    }
}
