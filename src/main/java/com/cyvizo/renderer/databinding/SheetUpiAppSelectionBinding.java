/*
 * Exposes the seven named views of the sheet_upi_app_selection layout, including a MaterialButton,
 * a QR ImageView, a nested LinearLayout, a RecyclerView and three TextViews, as final fields under
 * a LinearLayout root. inflate builds the tree and delegates to bind. bind checks the children one
 * by one through nested null checks, and construction happens only when all seven are found.
 * Otherwise a single shared error path throws a NullPointerException naming the first view it
 * could not find.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.cyvizo.renderer.R;

public final class SheetUpiAppSelectionBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnShareQr;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout layoutQr;

    @NonNull
    public final RecyclerView rvUpiApps;

    @NonNull
    public final TextView tvExpiry;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private SheetUpiAppSelectionBinding(@NonNull LinearLayout rootView,
                                        @NonNull MaterialButton btnShareQr, @NonNull ImageView ivQrCode,
                                        @NonNull LinearLayout layoutQr, @NonNull RecyclerView rvUpiApps,
                                        @NonNull TextView tvExpiry, @NonNull TextView tvSubtitle,
                                        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnShareQr = btnShareQr;
        this.ivQrCode = ivQrCode;
        this.layoutQr = layoutQr;
        this.rvUpiApps = rvUpiApps;
        this.tvExpiry = tvExpiry;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static SheetUpiAppSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetUpiAppSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation but is attached only through addView
        // below; attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.sheet_upi_app_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetUpiAppSelectionBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a lookup returns null, id still holds
        // that view's ID for the error path at the end.
        int id = R.id.btn_share_qr;
        MaterialButton btnShareQr = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnShareQr != null) {
            id = R.id.iv_qr_code;
            ImageView ivQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode != null) {
                id = R.id.layout_qr;
                LinearLayout layoutQr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                // Example: if btn_share_qr and iv_qr_code are found but layout_qr is not, id
                // equals R.id.layout_qr here, the nested blocks are skipped, and the exception
                // names layout_qr; rv_upi_apps and later views are never looked up.
                if (layoutQr != null) {
                    id = R.id.rv_upi_apps;
                    RecyclerView rvUpiApps = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (rvUpiApps != null) {
                        id = R.id.tv_expiry;
                        TextView tvExpiry = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvExpiry != null) {
                            id = R.id.tv_subtitle;
                            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvSubtitle != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // Reached only when all seven lookups returned non-null; the
                                    // root must be a LinearLayout or this cast throws
                                    // ClassCastException.
                                    return new SheetUpiAppSelectionBinding((LinearLayout) rootView,
                                            btnShareQr,
                                            ivQrCode,
                                            layoutQr,
                                            rvUpiApps,
                                            tvExpiry,
                                            tvSubtitle,
                                            tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for all seven lookups; it uses whichever ID was assigned last, so it
        // names only the first missing view even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
