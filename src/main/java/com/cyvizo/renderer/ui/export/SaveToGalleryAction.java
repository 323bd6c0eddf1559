/*
 * Copies a finished video file into the device's shared video collection as a coroutine body. It
 * inserts a MediaStore entry and streams the file into it. On API 29 and later it then clears the
 * pending flag so the entry becomes visible. On success it returns the source path. A refused
 * insert or any exception returns null, and an exception also removes the partial entry and is
 * sent to the view model's crash reporter.
 */
package com.cyvizo.renderer.ui.export;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import io.sentry.instrumentation.file.SentryFileInputStream;

import kotlin.jvm.functions.Function2;

import kotlin.io.CloseableKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.Unit;

public final class SaveToGalleryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportViewModel viewModel;
    public final String filePath;

    public SaveToGalleryAction(ExportViewModel exportViewModel, String filePath, Continuation continuation) {
        // The arity 2 given to the superclass matches the two arguments taken by invoke.
        super(2, continuation);
        this.viewModel = exportViewModel;
        this.filePath = filePath;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the same view model and path, so one action
        // object can be launched more than once.
        return new SaveToGalleryAction(this.viewModel, this.filePath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // create ignores the first argument, and the body always starts with Unit as its resume
        // value.
        return ((SaveToGalleryAction) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ExportViewModel model = this.viewModel;
        // A failure passed in as the resume value is rethrown before any MediaStore work begins.
        ResultKt.throwOnFailure(obj);
        ContentResolver contentResolver = model.getApplication().getContentResolver();
        Uri uri = null;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            // The name is built from the current time in milliseconds; a time of 1234 gives
            // "CyviZo_1234.mp4".
            values.put("_display_name", "CyviZo_" + currentTimeMillis + ".mp4");
            values.put("mime_type", "video/mp4");
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 29 and later the entry is hidden as pending until the copy finishes, and it
            // is placed under Movies/CyviZo.
            if (sdkInt >= Build.VERSION_CODES.Q) {
                values.put("relative_path", "Movies/CyviZo");
                values.put("is_pending", Integer.valueOf(1));
            }
            // A null result means the insert was refused; no entry exists, so nothing needs
            // deleting.
            uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            OutputStream output = contentResolver.openOutputStream(uri);
            String path = this.filePath;
            if (output != null) {
                // Both streams are closed even on failure; a close error after a failure is suppressed.
                Throwable outputError = null;
                try {
                    FileInputStream fileStream = new FileInputStream(path);
                    // Hands the file stream to Sentry's file instrumentation, together with a File
                    // for the path when the path is non-null.
                    FileInputStream input = SentryFileInputStream.Factory.create(
                            fileStream, path != null ? new File(path) : null);
                    Throwable inputError = null;
                    try {
                        // Reads at most 8192 bytes at a time until end of file, so a 20000-byte
                        // file needs at least three reads.
                        ByteStreamsKt.copyTo(input, output, 8192);
                    } catch (Throwable t) {
                        inputError = t;
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(input, inputError);
                    }
                } catch (Throwable t) {
                    outputError = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(output, outputError);
                }
            }
            // Clearing the pending flag as the last step publishes the entry only after the copy
            // has finished.
            if (sdkInt >= Build.VERSION_CODES.Q) {
                ContentValues pendingValues = new ContentValues();
                pendingValues.put("is_pending", Integer.valueOf(0));
                contentResolver.update(uri, pendingValues, null, null);
            }
            return path;
        } catch (Exception e) {
            // An entry inserted before the failure holds no complete video, so it is removed.
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
            // The exception is recorded but not rethrown, so the caller sees only the null result.
            model.crashReporter.recordException("Failed to save to MediaStore", e);
            return null;
        }
    }
}
