package com.cyvizo.renderer;

/**
 * Called back by the native renderer while nativeRenderVideo runs, with the fraction done (0 to 1).
 */
public interface ProgressCallback {
    void onProgress(float progress);
}
