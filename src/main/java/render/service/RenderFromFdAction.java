/*
 * Suspend action that renders one video whose source is a file descriptor. It drives the native
 * renderer in a fixed order: create a handle, set the decryption key, add user images, apply the
 * optional export size and segmentation model paths, run setup, add the optional watermark, then
 * render to outputPath. Each outcome is published on the session's state flow, and the action
 * returns outputPath only on success, null otherwise. The handle lives on the shared session and
 * is released in finally, so early returns and exceptions still free it.
 */
package render.service;

import android.graphics.Bitmap;

import com.cyvizo.renderer.CyviZoRendererNative;
import com.cyvizo.renderer.data.model.RenderState;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;


import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RenderFromFdAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RendererWrapper session;
    /**
     * Raw descriptor number handed straight to the native create call; this class neither opens
     * nor closes it.
     */
    public final int fileDescriptor;
    public final String decryptionKey;
    public final List imagePaths;
    /**
     * The export size is applied only when both sides are positive. For example, 1080 by 0 leaves
     * the renderer's own size.
     */
    public final int exportWidth;
    public final int exportHeight;
    public final boolean watermarkEnabled;
    public final String outputPath;

    public RenderFromFdAction(RendererWrapper session, int fileDescriptor, String decryptionKey, List imagePaths, int exportWidth, int exportHeight, boolean watermarkEnabled, String outputPath, Continuation completion) {
        super(2, completion);
        this.session = session;
        this.fileDescriptor = fileDescriptor;
        this.decryptionKey = decryptionKey;
        this.imagePaths = imagePaths;
        this.exportWidth = exportWidth;
        this.exportHeight = exportHeight;
        this.watermarkEnabled = watermarkEnabled;
        this.outputPath = outputPath;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // The receiver is ignored; every captured argument is copied into a new instance bound to
        // the new continuation.
        return new RenderFromFdAction(session, fileDescriptor, decryptionKey, imagePaths, exportWidth, exportHeight, watermarkEnabled, outputPath, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((RenderFromFdAction) this.create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        MutableStateFlow stateFlow = this.session.stateFlow;
        CyviZoRendererNative renderer = this.session.renderer;
        // The body never suspends, so nativeRenderVideo blocks the calling thread until the render
        // ends.
        ResultKt.throwOnFailure(receiver);
        // The shared counter numbers each run so its BEFORE and AFTER log lines can be paired. For
        // example, the third run logs #3 in both lines.
        int renderNumber = RendererWrapper.renderCount + 1;
        RendererWrapper.renderCount = renderNumber;
        try {
            stateFlow.setValue(RenderState.Preparing.INSTANCE);

            System.gc();
            String before = "BEFORE render #" + renderNumber + " (fd)";
            android.util.Log.d("CyviZoRenderer", before);

            // --- nativeCreateFromFd(fd) ---
            long handle = renderer.nativeCreateFromFd(this.fileDescriptor);
            // Stored before the zero check so the finally block can see it. A zero handle means
            // creation failed, and finally then skips the release.
            this.session.handle = handle;
            if (handle == 0) {
                stateFlow.setValue(new RenderState.Error("Failed to create renderer from fd", null));
                return null;
            }

            // --- nativeSetDecryptionKey(handle, key) ---
            renderer.nativeSetDecryptionKey(this.session.handle, this.decryptionKey);

            // --- nativeAddUserImage (per image) ---
            int imgIndex = 0;
            Iterator iterator = this.imagePaths.iterator();
            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                new File(path);
                // A bitmap that fails to load is logged and skipped, so the renderer can get fewer
                // images than paths. For example, with paths a, b and c, a failure on b logs
                // image[1] and adds two bitmaps.
                Bitmap bitmap = RendererWrapper.loadBitmap(this.session, path);
                if (bitmap == null) {
                    android.util.Log.e("CyviZoRenderer", "  image[" + imgIndex + "]: FAILED to load bitmap!");
                } else {
                    renderer.nativeAddUserImage(this.session.handle, bitmap);
                }
                imgIndex += 1;
            }

            // --- nativeSetExportResolution (option) ---
            if (this.exportWidth > 0 && this.exportHeight > 0) {
                renderer.nativeSetExportResolution(this.session.handle, this.exportWidth, this.exportHeight);
            }

            CyviZoRendererNative.Companion.getClass();

            // --- nativeSetSegmentModelPath ---
            String featherWindModelPath = CyviZoRendererNative.segmentModelPath;
            // Model paths come from static fields on the native class; a null path leaves that
            // model unset.
            if (featherWindModelPath != null) {
                renderer.nativeSetSegmentModelPath(this.session.handle, featherWindModelPath);
            }

            // --- nativeSetSegmentHeadModelPath ---
            String headModelPath = CyviZoRendererNative.segmentHeadModelPath;
            if (headModelPath != null) {
                renderer.nativeSetSegmentHeadModelPath(this.session.handle, headModelPath);
            }

            // --- nativeSetup ---
            int setupResult = renderer.nativeSetup(this.session.handle);
            // A nonzero setup code becomes an Error holding the native last-error text and the
            // code. finally still releases the handle.
            if (setupResult != 0) {
                String error = renderer.nativeGetLastError(this.session.handle);
                stateFlow.setValue(new RenderState.Error(error, new Integer(setupResult)));
                return null;
            }

            // --- createWatermark + nativeSetWatermark ---
            if (this.watermarkEnabled) {
                Bitmap watermark = RendererWrapper.createWatermark(this.session);
                renderer.nativeSetWatermark(this.session.handle, watermark);
                // The Java bitmap is recycled as soon as nativeSetWatermark returns.
                watermark.recycle();
            }

            // --- output dir mkdirs ---
            File parentDir = new File(this.outputPath).getParentFile();
            // getParentFile is null for a bare file name, and then no directory is created. The
            // result of mkdirs is not checked.
            if (parentDir != null) {
                parentDir.mkdirs();
            }

            // --- nativeRenderVideo (8 = cancelled) ---
            FdProgressForwarder progress = new FdProgressForwarder(this.session);
            // Publishing 0% before the blocking call gives observers a Rendering state even before
            // the first progress report.
            stateFlow.setValue(new RenderState.Rendering(0.0F));
            int result = renderer.nativeRenderVideo(this.session.handle, this.outputPath, progress);
            if (result != 0) {
                if (result != 8) {
                    String error = renderer.nativeGetLastError(this.session.handle);
                    stateFlow.setValue(new RenderState.Error(error, new Integer(result)));
                    return null;
                } else {
                    stateFlow.setValue(RenderState.Cancelled.INSTANCE);
                    return null;
                }
            } else {
                stateFlow.setValue(new RenderState.Completed(this.outputPath));
                return this.outputPath;
            }
        } catch (Exception e) {
            // Exceptions become an Error with no code, using a fixed message when getMessage is
            // null. A Throwable that is not an Exception propagates, though finally still runs.
            String msg = e.getMessage();
            stateFlow.setValue(new RenderState.Error(msg != null ? msg : "Unknown error", null));
            return null;
        } finally {
            // --- finally: nativeRelease + gc ---
            long handle = this.session.handle;
            // Zero means no handle was created. Resetting the field afterwards keeps the session
            // from holding a freed handle.
            if (handle != 0) {
                renderer.nativeRelease(handle);
                this.session.handle = 0;
            }
            System.gc();
            String after = "AFTER  render #" + renderNumber + " (fd)";
            android.util.Log.d("CyviZoRenderer", after);
        }
    }
}
