/*
 * Suspend action that renders one video from a source file path through the native renderer. The
 * steps run in this order: create a handle from sourcePath, set the decryption key, add user
 * images, apply the optional export size and the segmentation model paths, run setup, add the
 * optional watermark, ensure the output directory exists, then render. Progress and the final
 * outcome go to the session's state flow. The action returns outputPath on success and null on any
 * failure or cancellation. The handle is kept on the shared session so the finally block can
 * release it on every exit path.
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

public final class RenderFromPathAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RendererWrapper session;
    public final String sourcePath;
    public final List imagePaths;
    public final int exportWidth;
    public final int exportHeight;
    public final boolean watermarkEnabled;
    public final String outputPath;

    /**
     * Takes the captured arguments plus the completion continuation; arity 2 matches Function2.
     */
    public RenderFromPathAction(RendererWrapper session, String sourcePath, List imagePaths, int exportWidth, int exportHeight, boolean watermarkEnabled, String outputPath, Continuation completion) {
        super(2, completion);
        this.session = session;
        this.sourcePath = sourcePath;
        this.imagePaths = imagePaths;
        this.exportWidth = exportWidth;
        this.exportHeight = exportHeight;
        this.watermarkEnabled = watermarkEnabled;
        this.outputPath = outputPath;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // create ignores the receiver and copies the captured arguments into a new instance bound
        // to the given continuation. invoke relies on this to start each call fresh.
        return new RenderFromPathAction(session, sourcePath, imagePaths, exportWidth, exportHeight, watermarkEnabled, outputPath, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((RenderFromPathAction) this.create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        MutableStateFlow stateFlow = this.session.stateFlow;
        CyviZoRendererNative renderer = this.session.renderer;
        // A failure result is rethrown before any state changes. The body has no suspension
        // points, so the native render blocks the calling thread.
        ResultKt.throwOnFailure(receiver);
        // The static counter is read and written without locking. It only labels log lines, e.g.
        // the fifth run logs BEFORE, SETUP and AFTER render #5.
        int renderNumber = RendererWrapper.renderCount + 1;
        RendererWrapper.renderCount = renderNumber;
        try {
            stateFlow.setValue(RenderState.Preparing.INSTANCE);

            // --- before render ---
            System.gc();
            String before = "BEFORE render #" + renderNumber;
            android.util.Log.d("CyviZoRenderer", before);

            // --- nativeCreate(path) ---
            long handle = renderer.nativeCreate(this.sourcePath);
            // Assigned before the check so finally can release it. Zero signals that creation
            // failed, and nothing is released then.
            this.session.handle = handle;
            if (handle == 0) {
                stateFlow.setValue(new RenderState.Error("Failed to create renderer", null));
                return null;
            } else {
                // --- nativeSetDecryptionKey(handle, "") ---
                renderer.nativeSetDecryptionKey(this.session.handle, "");

                // --- nativeAddUserImage × N ---
                int imgIndex = 0;
                Iterator iterator = this.imagePaths.iterator();
                while (iterator.hasNext()) {
                    String path = (String) iterator.next();
                    new File(path);
                    // Images that fail to load are logged by their position in imagePaths and
                    // skipped. The remaining bitmaps are still added in list order.
                    Bitmap bitmap = RendererWrapper.loadBitmap(this.session, path);
                    if (bitmap == null) {
                        android.util.Log.e("CyviZoRenderer", "  image[" + imgIndex + "]: FAILED to load bitmap!");
                    } else {
                        renderer.nativeAddUserImage(this.session.handle, bitmap);
                    }
                    imgIndex++;
                }

                // --- nativeSetExportResolution (optional) ---
                if (this.exportWidth > 0 && this.exportHeight > 0) {
                    renderer.nativeSetExportResolution(this.session.handle, this.exportWidth, this.exportHeight);
                }

                CyviZoRendererNative.Companion.getClass();

                // --- nativeSetSegmentModelPath ---
                String featherWindModelPath = CyviZoRendererNative.segmentModelPath;
                // The segmentation model paths are read from static fields on the native class and
                // passed on only when non-null.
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
                // On a nonzero setup code, the native last-error text and the code go into the
                // Error state, and rendering never starts.
                if (setupResult != 0) {
                    String error = renderer.nativeGetLastError(this.session.handle);
                    stateFlow.setValue(new RenderState.Error(error, new Integer(setupResult)));
                    return null;
                } else {
                    // --- after nativeSetup ---
                    String afterSetup = "SETUP  render #" + renderNumber;
                    // Logged only once setup has succeeded, between the BEFORE and AFTER lines of
                    // the same run.
                    android.util.Log.d("CyviZoRenderer", afterSetup);

                    // --- Watermark ---
                    if (this.watermarkEnabled) {
                        Bitmap watermark = RendererWrapper.createWatermark(this.session);
                        renderer.nativeSetWatermark(this.session.handle, watermark);
                        // The watermark bitmap is recycled on the Java side right after
                        // nativeSetWatermark returns.
                        watermark.recycle();
                    }

                    // --- output dir ---
                    File parentDir = new File(this.outputPath).getParentFile();
                    // A bare file name has no parent, so nothing is created. mkdirs is not
                    // checked, and a missing directory surfaces later as a render error.
                    if (parentDir != null) {
                        parentDir.mkdirs();
                    }

                    // --- nativeRenderVideo ---
                    PathProgressForwarder progress = new PathProgressForwarder(this.session);
                    // Zero progress is set first so observers move from Preparing to Rendering
                    // before the first native report.
                    stateFlow.setValue(new RenderState.Rendering(0.0F));
                    int result = renderer.nativeRenderVideo(this.session.handle, this.outputPath, progress);

                    // --- render result (8 = cancelled) ---
                    if (result != 0) {
                        // Any nonzero code other than the cancel code becomes an Error carrying
                        // the native last-error text.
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
                }
            }
        } catch (Exception e) {
            // Exceptions from any step become an Error without a code. When getMessage is null, a
            // fixed text is used instead.
            String msg = e.getMessage();
            stateFlow.setValue(new RenderState.Error(msg != null ? msg : "Unknown error", null));
            return null;
        } finally {
            // --- finally: nativeRelease ---
            long handle = this.session.handle;
            // Zero means nothing to release. The field is cleared after release so the session
            // does not keep a freed handle.
            if (handle != 0) {
                renderer.nativeRelease(handle);
                this.session.handle = 0;
            }
            // Runs on every exit, so each render logs a matching AFTER line.
            System.gc();
            String after = "AFTER  render #" + renderNumber;
            android.util.Log.d("CyviZoRenderer", after);
        }
    }
}
