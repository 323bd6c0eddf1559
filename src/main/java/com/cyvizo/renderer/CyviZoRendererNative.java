/*
 * JNI bridge to the native library cyvizo_renderer, which the static initializer loads when the
 * class is first initialized. Instance methods take a long handle, the type that nativeCreate and
 * nativeCreateFromFd return. The static methods, and the Companion methods that forward to them,
 * take no handle and work on caches, prewarming and model preloading. nativeCreateMemfd returns an
 * int from a byte array, the same type nativeCreateFromFd accepts. The two segment model paths are
 * plain static fields with getters and setters, kept apart from the per-handle nativeSetSegment
 * methods.
 */
package com.cyvizo.renderer;

import android.graphics.Bitmap;
import android.view.Surface;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming the class and its members, which native code
 * binds to by name.
 */
@Keep
public final class CyviZoRendererNative {
   /**
    * Status codes: CYVIZO_OK is 0 and the errors run from 1 to 10. nativeSetup and
    * nativeRenderVideo return plain ints, and these constants are the only names for those values
    * here.
    */
   public static final int CYVIZO_ERROR_EGL_INIT_FAILED = 4;
   public static final int CYVIZO_ERROR_ENCODER_INIT_FAILED = 6;
   public static final int CYVIZO_ERROR_GL_ERROR = 10;
   public static final int CYVIZO_ERROR_IO_ERROR = 9;
   public static final int CYVIZO_ERROR_NO_EFFECT_CHAINS = 3;
   public static final int CYVIZO_ERROR_OUT_OF_MEMORY = 7;
   public static final int CYVIZO_ERROR_SHADER_COMPILE_FAILED = 5;
   public static final int CYVIZO_ERROR_TEMPLATE_NOT_FOUND = 1;
   public static final int CYVIZO_ERROR_TEMPLATE_PARSE_FAILED = 2;
   public static final int CYVIZO_ERROR_USER_CANCELLED = 8;
   public static final int CYVIZO_OK = 0;
   /**
    * volatile makes a write on one thread visible to later reads on any other thread. Until a
    * setter runs, each field reads as null.
    */
   public static volatile String segmentHeadModelPath;
   public static volatile String segmentModelPath;
   public static final Companion Companion = new Companion();

   static {
      // If the library cannot be loaded, UnsatisfiedLinkError comes out of class initialization,
      // and later uses of the class fail with NoClassDefFoundError.
      System.loadLibrary("cyvizo_renderer");
   }

   public static final String getSegmentHeadModelPath() {
      return segmentHeadModelPath;
   }

   public static final String getSegmentModelPath() {
      return segmentModelPath;
   }

   /**
    * Plain assignment with no validation, including of null; getSegmentHeadModelPath returns
    * exactly the value last written.
    */
   public static final void setSegmentHeadModelPath$app_release(String path) {
      segmentHeadModelPath = path;
   }

   public static final void setSegmentModelPath$app_release(String path) {
      segmentModelPath = path;
   }

   @Keep
   public static final native void nativeCancelPrewarm();

   @Keep
   public static final native void nativeClearPrewarmCache();

   @Keep
   public static final native void nativeClearShaderCache();

   @Keep
   public static final native void nativeInitShaderCache(String cacheDir);

   @Keep
   public static final native void nativePreloadSegmentModel(String path, int threads);

   @Keep
   public static final native boolean nativePrewarmTemplate(String templatePath, String cacheDir);

   /**
    * Takes the key as a raw byte array, while nativeSetDecryptionKey takes a String per handle.
    */
   @Keep
   public static final native boolean nativePrewarmTemplateWrapped(String templatePath, byte[] wrappedKey);

   @Keep
   public final native boolean nativeAddUserImage(long handle, Bitmap image);

   @Keep
   public final native void nativeCancel(long handle);

   /**
    * Returns the long handle that every instance method below takes as its first argument.
    */
   @Keep
   public final native long nativeCreate(String templatePath);

   @Keep
   public final native long nativeCreateFromFd(int fd);

   @Keep
   public final native int nativeCreateMemfd(byte[] data);

   @Keep
   public final native String nativeGetLastError(long handle);

   @Keep
   public final native int[] nativeGetTemplateInfo(long handle);

   @Keep
   public final native String[] nativeGetWarnings(long handle);

   @Keep
   public final native void nativeRelease(long handle);

   @Keep
   public final native Bitmap nativeRenderFrame(long handle, int frameIndex);

   @Keep
   public final native boolean nativeRenderPreviewFrame(long handle, int frameIndex);

   /**
    * The progress callback is passed straight to native code, and the int result is one of the
    * status codes above.
    */
   @Keep
   public final native int nativeRenderVideo(long handle, String outputPath, ProgressCallback progressCallback);

   @Keep
   public final native void nativeSetDecryptionKey(long handle, String decryptionKey);

   @Keep
   public final native void nativeSetExportResolution(long handle, int width, int height);

   @Keep
   public final native void nativeSetPreviewSurface(long handle, Surface surface);

   @Keep
   public final native void nativeSetSegmentHeadModelPath(long handle, String path);

   @Keep
   public final native void nativeSetSegmentModelPath(long handle, String path);

   @Keep
   public final native void nativeSetWatermark(long handle, Bitmap watermark);

   @Keep
   public final native void nativeSetWrappedKey(long handle, byte[] wrappedKey);

   @Keep
   public final native int nativeSetup(long handle);

   @Keep
   public final native void nativeTrimMemory(long handle, int level);

   /**
    * Each method forwards to the static native of the same name and returns its result unchanged,
    * so callers holding the Companion instance reach the static natives.
    */
   public static final class Companion {
      @Keep
      public final void nativeCancelPrewarm() {
         CyviZoRendererNative.nativeCancelPrewarm();
      }

      @Keep
      public final void nativeClearPrewarmCache() {
         CyviZoRendererNative.nativeClearPrewarmCache();
      }

      @Keep
      public final void nativeClearShaderCache() {
         CyviZoRendererNative.nativeClearShaderCache();
      }

      @Keep
      public final void nativeInitShaderCache(String cacheDir) {
         CyviZoRendererNative.nativeInitShaderCache(cacheDir);
      }

      @Keep
      public final void nativePreloadSegmentModel(String path, int threads) {
         CyviZoRendererNative.nativePreloadSegmentModel(path, threads);
      }

      @Keep
      public final boolean nativePrewarmTemplate(String templatePath, String cacheDir) {
         return CyviZoRendererNative.nativePrewarmTemplate(templatePath, cacheDir);
      }

      @Keep
      public final boolean nativePrewarmTemplateWrapped(String templatePath, byte[] wrappedKey) {
         return CyviZoRendererNative.nativePrewarmTemplateWrapped(templatePath, wrappedKey);
      }
   }
}
