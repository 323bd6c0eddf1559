/*
 * Holds typed references to the views of the item_selected_photo layout: a FrameLayout root with
 * two ImageView children, btn_remove and iv_selected_photo. Both inflate overloads lead into bind,
 * which looks up each child by ID and throws if one is absent, so an instance that is built
 * successfully never holds a null view.
 */
package com.cyvizo.renderer.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvizo.renderer.R;

public final class ItemSelectedPhotoBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnRemove;

    @NonNull
    public final ImageView ivSelectedPhoto;

    private ItemSelectedPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnRemove,
                                     @NonNull ImageView ivSelectedPhoto) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.ivSelectedPhoto = ivSelectedPhoto;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params taken from a parent and is not
     * attached to anything.
     */
    @NonNull
    public static ItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while attachment happens as a separate step; when attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_selected_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectedPhotoBinding bind(@NonNull View rootView) {
        ImageView btnRemove = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_remove);
        // A missing child throws NullPointerException whose message ends with the full resource
        // name of btn_remove, so the broken layout can be identified.
        if (btnRemove == null) {
            String missingId = rootView.getResources().getResourceName(R.id.btn_remove);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView ivSelectedPhoto = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_selected_photo);
        if (ivSelectedPhoto == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_selected_photo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
        return new ItemSelectedPhotoBinding((FrameLayout) rootView, btnRemove, ivSelectedPhoto);
    }
}
