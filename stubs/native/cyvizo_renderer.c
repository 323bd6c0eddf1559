/*
 * Stand-in for the native renderer libcyvizo_renderer (a GPU renderer and video encoder that can't be had
 * here), built by the build with gcc and loaded through java.library.path. It exports every JNI function
 * that com.cyvizo.renderer.CyviZoRendererNative declares and keeps its call contract: it reads a template
 * package (a zip whose template.json gives exportWidth, exportHeight, fps, durationMs and imageCount) from a
 * path or a file descriptor, keeps copies of the images and the watermark it is given, renders a frame as a
 * Bitmap (a slideshow of the user's images, scaled to fill the frame, watermark in the corner), and writes
 * the video as an uncompressed AVI (RIFF) at the output path, one stored frame per shown image, repeats as
 * empty chunks; progress goes to ProgressCallback.onProgress(float) and nativeCancel makes the render
 * return 8. Status codes are the ones CyviZoRendererNative names. No GPU, NDK or encoder is used.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/mman.h>
#include <unistd.h>

enum { OK = 0, TEMPLATE_NOT_FOUND = 1, TEMPLATE_PARSE_FAILED = 2, OUT_OF_MEMORY = 7, USER_CANCELLED = 8, IO_ERROR = 9 };

typedef struct { int w, h; uint32_t *px; } Image;

typedef struct Session {
    struct Session *next;
    int width, height, fps, duration_ms, image_count, parsed;
    int export_w, export_h, is_setup;
    volatile int cancelled;
    Image *images; int n_images;
    Image watermark;
    char *key, *segment_model, *segment_head_model;
    char error[256];
} Session;

static Session *sessions;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char shader_cache_dir[512];
static volatile int prewarm_cancelled;

/* A handle is valid only while its session is listed, so a stale handle (released elsewhere) is ignored. */
static Session *find(jlong handle) {
    Session *s;
    pthread_mutex_lock(&lock);
    for (s = sessions; s && (jlong) (intptr_t) s != handle; s = s->next) {}
    pthread_mutex_unlock(&lock);
    return s;
}

static void set_error(Session *s, const char *msg) {
    snprintf(s->error, sizeof s->error, "%s", msg);
}

static char *dup_jstring(JNIEnv *env, jstring str) {
    if (!str) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, str, NULL);
    char *copy = strdup(c);
    (*env)->ReleaseStringUTFChars(env, str, c);
    return copy;
}

static unsigned rd16(const unsigned char *p) { return p[0] | p[1] << 8; }
static unsigned rd32(const unsigned char *p) { return p[0] | p[1] << 8 | p[2] << 16 | (unsigned) p[3] << 24; }

static int json_int(const char *json, size_t len, const char *key) {
    char pattern[64];
    snprintf(pattern, sizeof pattern, "\"%s\"", key);
    const char *at = memmem(json, len, pattern, strlen(pattern));
    if (!at) return -1;
    at = memchr(at, ':', json + len - at);
    return at ? atoi(at + 1) : -1;
}

/* Walks the zip's local headers for a stored template.json and reads the template's format from it. */
static int parse_package(Session *s, const unsigned char *zip, size_t size) {
    size_t pos = 0;
    while (pos + 30 <= size && rd32(zip + pos) == 0x04034b50) {
        unsigned method = rd16(zip + pos + 8), csize = rd32(zip + pos + 18);
        unsigned name_len = rd16(zip + pos + 26), extra_len = rd16(zip + pos + 28);
        const char *name = (const char *) zip + pos + 30;
        size_t data = pos + 30 + name_len + extra_len;
        if (data + csize > size) break;
        if (name_len == 13 && !memcmp(name, "template.json", 13)) {
            if (method != 0) { set_error(s, "template.json is compressed"); return TEMPLATE_PARSE_FAILED; }
            const char *json = (const char *) zip + data;
            s->width = json_int(json, csize, "exportWidth");
            s->height = json_int(json, csize, "exportHeight");
            s->fps = json_int(json, csize, "fps");
            s->duration_ms = json_int(json, csize, "durationMs");
            s->image_count = json_int(json, csize, "imageCount");
            if (s->width <= 0 || s->height <= 0 || s->fps <= 0 || s->duration_ms <= 0 || s->image_count <= 0) {
                set_error(s, "template.json lacks the template's format");
                return TEMPLATE_PARSE_FAILED;
            }
            s->parsed = 1;
            return OK;
        }
        pos = data + csize;
    }
    set_error(s, "No template.json in the template package");
    return TEMPLATE_PARSE_FAILED;
}

static jlong create_from_file(FILE *f) {
    Session *s = calloc(1, sizeof *s);
    if (!s) return 0;
    if (!f) {
        set_error(s, "Template not found");
    } else {
        size_t cap = 1 << 16, size = 0, n;
        unsigned char *buf = malloc(cap);
        while (buf && (n = fread(buf + size, 1, cap - size, f)) > 0) {
            size += n;
            if (size == cap) buf = realloc(buf, cap *= 2);
        }
        if (buf) parse_package(s, buf, size); else set_error(s, "Out of memory");
        free(buf);
    }
    pthread_mutex_lock(&lock);
    s->next = sessions;
    sessions = s;
    pthread_mutex_unlock(&lock);
    return (jlong) (intptr_t) s;
}

static int copy_bitmap(JNIEnv *env, jobject bitmap, Image *out) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    int w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    int h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    if (w <= 0 || h <= 0) return 0;
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           pixels, 0, w, 0, 0, w, h);
    if ((*env)->ExceptionCheck(env)) return 0;
    out->px = malloc((size_t) w * h * 4);
    if (!out->px) return 0;
    (*env)->GetIntArrayRegion(env, pixels, 0, w * h, (jint *) out->px);
    out->w = w;
    out->h = h;
    return 1;
}

static void frame_size(Session *s, int *w, int *h) {
    *w = s->export_w > 0 ? s->export_w : s->width;
    *h = s->export_h > 0 ? s->export_h : s->height;
}

/* One frame of the slideshow: image number (frame * images / frames), cropped to fill, then the watermark. */
static void compose(Session *s, int frame, int total, uint32_t *out, int w, int h) {
    Image *img = &s->images[(int) ((long) frame * s->image_count / total) % s->n_images];
    double scale = (double) img->w / w > (double) img->h / h ? (double) img->h / h : (double) img->w / w;
    int ox = (int) ((img->w - w * scale) / 2), oy = (int) ((img->h - h * scale) / 2);
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++)
            out[y * w + x] = img->px[(oy + (int) (y * scale)) * img->w + ox + (int) (x * scale)];
    Image *wm = &s->watermark;
    for (int y = 0; wm->px && y < wm->h && y < h; y++)
        for (int x = 0; x < wm->w && x < w; x++) {
            uint32_t p = wm->px[y * wm->w + x];
            if (p >> 24) out[(h - wm->h + y >= 0 ? h - wm->h + y : y) * w + (w - wm->w + x >= 0 ? w - wm->w + x : x)] = p;
        }
}

static void put32(FILE *f, uint32_t v) { fputc(v, f); fputc(v >> 8, f); fputc(v >> 16, f); fputc(v >> 24, f); }
static void put16(FILE *f, unsigned v) { fputc(v, f); fputc(v >> 8, f); }

#define JNI(ret, name) JNIEXPORT ret JNICALL Java_com_cyvizo_renderer_CyviZoRendererNative_##name

JNI(void, nativeRelease)(JNIEnv *env, jobject self, jlong handle);

JNI(void, nativeInitShaderCache)(JNIEnv *env, jclass cls, jstring dir) {
    char *d = dup_jstring(env, dir);
    snprintf(shader_cache_dir, sizeof shader_cache_dir, "%s", d ? d : "");
    free(d);
}

JNI(void, nativeClearShaderCache)(JNIEnv *env, jclass cls) { shader_cache_dir[0] = 0; }

/* No segmentation model runs here; the path is only checked. */
JNI(void, nativePreloadSegmentModel)(JNIEnv *env, jclass cls, jstring path, jint threads) {
    char *p = dup_jstring(env, path);
    if (p && access(p, R_OK) != 0) fprintf(stderr, "cyvizo_renderer: no segment model at %s\n", p);
    free(p);
}

/* Prewarming parses the package, as a render would. */
JNI(jboolean, nativePrewarmTemplate)(JNIEnv *env, jclass cls, jstring path, jstring cache_dir) {
    char *p = dup_jstring(env, path);
    FILE *f = p ? fopen(p, "rb") : NULL;
    prewarm_cancelled = 0;
    jlong h = create_from_file(f);
    if (f) fclose(f);
    free(p);
    Session *s = find(h);
    jboolean ok = s && s->parsed && !prewarm_cancelled;
    Java_com_cyvizo_renderer_CyviZoRendererNative_nativeRelease(env, NULL, h);
    return ok;
}

JNI(jboolean, nativePrewarmTemplateWrapped)(JNIEnv *env, jclass cls, jstring path, jbyteArray wrapped_key) {
    return Java_com_cyvizo_renderer_CyviZoRendererNative_nativePrewarmTemplate(env, cls, path, NULL);
}

JNI(void, nativeCancelPrewarm)(JNIEnv *env, jclass cls) { prewarm_cancelled = 1; }

JNI(void, nativeClearPrewarmCache)(JNIEnv *env, jclass cls) {}

JNI(jlong, nativeCreate)(JNIEnv *env, jobject self, jstring path) {
    char *p = dup_jstring(env, path);
    FILE *f = p ? fopen(p, "rb") : NULL;
    free(p);
    jlong h = create_from_file(f);
    if (f) fclose(f);
    return h;
}

/* The fd stays the caller's: it is read through a duplicate from the start. */
JNI(jlong, nativeCreateFromFd)(JNIEnv *env, jobject self, jint fd) {
    int copy = dup(fd);
    FILE *f = copy >= 0 ? fdopen(copy, "rb") : NULL;
    if (f) rewind(f);
    jlong h = create_from_file(f);
    if (f) fclose(f);
    return h;
}

/* An anonymous in-memory file holding the bytes; the caller owns the returned fd. */
JNI(jint, nativeCreateMemfd)(JNIEnv *env, jobject self, jbyteArray data) {
    int fd = memfd_create("cyvizo_template", 0);
    if (fd < 0) return -1;
    jsize n = (*env)->GetArrayLength(env, data);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    ssize_t done = 0;
    while (done < n) {
        ssize_t w = write(fd, bytes + done, n - done);
        if (w <= 0) break;
        done += w;
    }
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    if (done != n) { close(fd); return -1; }
    lseek(fd, 0, SEEK_SET);
    return fd;
}

JNI(jboolean, nativeAddUserImage)(JNIEnv *env, jobject self, jlong handle, jobject bitmap) {
    Session *s = find(handle);
    if (!s || !bitmap) return JNI_FALSE;
    Image img;
    if (!copy_bitmap(env, bitmap, &img)) { set_error(s, "Unreadable image"); return JNI_FALSE; }
    Image *grown = realloc(s->images, (s->n_images + 1) * sizeof *grown);
    if (!grown) { free(img.px); set_error(s, "Out of memory"); return JNI_FALSE; }
    s->images = grown;
    s->images[s->n_images++] = img;
    return JNI_TRUE;
}

JNI(void, nativeSetDecryptionKey)(JNIEnv *env, jobject self, jlong handle, jstring key) {
    Session *s = find(handle);
    if (s) { free(s->key); s->key = dup_jstring(env, key); }
}

JNI(void, nativeSetWrappedKey)(JNIEnv *env, jobject self, jlong handle, jbyteArray wrapped) {}

JNI(void, nativeSetExportResolution)(JNIEnv *env, jobject self, jlong handle, jint w, jint h) {
    Session *s = find(handle);
    if (s && w > 0 && h > 0) { s->export_w = w; s->export_h = h; }
}

JNI(void, nativeSetPreviewSurface)(JNIEnv *env, jobject self, jlong handle, jobject surface) {}

JNI(void, nativeSetWatermark)(JNIEnv *env, jobject self, jlong handle, jobject bitmap) {
    Session *s = find(handle);
    if (!s || !bitmap) return;
    free(s->watermark.px);
    memset(&s->watermark, 0, sizeof s->watermark);
    copy_bitmap(env, bitmap, &s->watermark);
}

JNI(void, nativeSetSegmentModelPath)(JNIEnv *env, jobject self, jlong handle, jstring path) {
    Session *s = find(handle);
    if (s) { free(s->segment_model); s->segment_model = dup_jstring(env, path); }
}

JNI(void, nativeSetSegmentHeadModelPath)(JNIEnv *env, jobject self, jlong handle, jstring path) {
    Session *s = find(handle);
    if (s) { free(s->segment_head_model); s->segment_head_model = dup_jstring(env, path); }
}

/* Needs a parsed, unencrypted package and at least one image (images are reused when there are fewer than slots). */
JNI(jint, nativeSetup)(JNIEnv *env, jobject self, jlong handle) {
    Session *s = find(handle);
    if (!s) return TEMPLATE_NOT_FOUND;
    if (!s->parsed) return TEMPLATE_PARSE_FAILED;
    if (s->key && s->key[0]) { set_error(s, "Encrypted packages must be decrypted before loading"); return TEMPLATE_PARSE_FAILED; }
    if (s->n_images == 0) { set_error(s, "No images were added"); return TEMPLATE_PARSE_FAILED; }
    s->is_setup = 1;
    return OK;
}

JNI(jintArray, nativeGetTemplateInfo)(JNIEnv *env, jobject self, jlong handle) {
    Session *s = find(handle);
    if (!s || !s->parsed) return NULL;
    jint info[5] = {s->width, s->height, s->fps, s->duration_ms, s->image_count};
    jintArray out = (*env)->NewIntArray(env, 5);
    (*env)->SetIntArrayRegion(env, out, 0, 5, info);
    return out;
}

JNI(jobjectArray, nativeGetWarnings)(JNIEnv *env, jobject self, jlong handle) {
    Session *s = find(handle);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    int warn = s && s->n_images > 0 && s->n_images < s->image_count;
    jobjectArray out = (*env)->NewObjectArray(env, warn, string, NULL);
    if (warn) {
        char msg[96];
        snprintf(msg, sizeof msg, "%d images for %d slots: images repeat", s->n_images, s->image_count);
        (*env)->SetObjectArrayElement(env, out, 0, (*env)->NewStringUTF(env, msg));
    }
    return out;
}

JNI(jstring, nativeGetLastError)(JNIEnv *env, jobject self, jlong handle) {
    Session *s = find(handle);
    return (*env)->NewStringUTF(env, s ? s->error : "");
}

JNI(jobject, nativeRenderFrame)(JNIEnv *env, jobject self, jlong handle, jint frame_index) {
    Session *s = find(handle);
    if (!s || !s->is_setup) return NULL;
    int w, h, total = (int) ((long) s->fps * s->duration_ms / 1000);
    frame_size(s, &w, &h);
    uint32_t *px = malloc((size_t) w * h * 4);
    if (!px) { set_error(s, "Out of memory"); return NULL; }
    compose(s, frame_index < total ? frame_index : total - 1, total > 0 ? total : 1, px, w, h);
    jclass bitmap_cls = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass config_cls = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jobject argb = (*env)->GetStaticObjectField(env, config_cls,
        (*env)->GetStaticFieldID(env, config_cls, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jobject bitmap = (*env)->CallStaticObjectMethod(env, bitmap_cls,
        (*env)->GetStaticMethodID(env, bitmap_cls, "createBitmap", "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"),
        w, h, argb);
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    (*env)->SetIntArrayRegion(env, pixels, 0, w * h, (jint *) px);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmap_cls, "setPixels", "([IIIIIII)V"),
                           pixels, 0, w, 0, 0, w, h);
    free(px);
    return bitmap;
}

JNI(jboolean, nativeRenderPreviewFrame)(JNIEnv *env, jobject self, jlong handle, jint frame_index) {
    Session *s = find(handle);
    return s && s->is_setup;
}

/*
 * Writes the video: an AVI (RIFF) of fps frames a second for the template's duration, 24-bit bottom-up
 * frames; a frame that repeats the one before is an empty chunk. Progress after each frame; a cancel is
 * checked before each frame and returns 8 with the partial file removed.
 */
JNI(jint, nativeRenderVideo)(JNIEnv *env, jobject self, jlong handle, jstring output, jobject callback) {
    Session *s = find(handle);
    if (!s) return TEMPLATE_NOT_FOUND;
    if (!s->is_setup) { set_error(s, "Render before setup"); return TEMPLATE_PARSE_FAILED; }
    char *path = dup_jstring(env, output);
    FILE *f = path ? fopen(path, "wb") : NULL;
    if (!f) { set_error(s, "Cannot write the output file"); free(path); return IO_ERROR; }
    jmethodID on_progress = callback ? (*env)->GetMethodID(env, (*env)->GetObjectClass(env, callback), "onProgress", "(F)V") : NULL;
    int w, h, total = (int) ((long) s->fps * s->duration_ms / 1000), shown = -1, status = OK;
    if (total < 1) total = 1;
    frame_size(s, &w, &h);
    uint32_t row = (uint32_t) ((w * 3 + 3) & ~3), frame_bytes = row * h;
    uint32_t *px = malloc((size_t) w * h * 4);
    unsigned char *bgr = malloc(frame_bytes);
    long *offsets = calloc(total, sizeof *offsets), *sizes = calloc(total, sizeof *sizes);
    if (!px || !bgr || !offsets || !sizes) { status = OUT_OF_MEMORY; set_error(s, "Out of memory"); goto done; }
    /* Header: RIFF AVI, hdrl (avih, strl: strh + strf), then the movi list. Sizes are patched at the end. */
    fwrite("RIFF\0\0\0\0AVI LIST", 1, 16, f); put32(f, 4 + 64 + 12 + 64 + 48); fwrite("hdrl", 1, 4, f);
    fwrite("avih", 1, 4, f); put32(f, 56);
    put32(f, 1000000 / s->fps); put32(f, frame_bytes * s->fps); put32(f, 0); put32(f, 0x10);
    put32(f, total); put32(f, 0); put32(f, 1); put32(f, frame_bytes); put32(f, w); put32(f, h);
    put32(f, 0); put32(f, 0); put32(f, 0); put32(f, 0);
    fwrite("LIST", 1, 4, f); put32(f, 4 + 64 + 48); fwrite("strl", 1, 4, f);
    fwrite("strh", 1, 4, f); put32(f, 56); fwrite("vids", 1, 4, f); put32(f, 0); put32(f, 0); put32(f, 0);
    put32(f, 0); put32(f, 1); put32(f, s->fps); put32(f, 0); put32(f, total); put32(f, frame_bytes);
    put32(f, 0xffffffff); put32(f, 0); put16(f, 0); put16(f, 0); put16(f, w); put16(f, h);
    fwrite("strf", 1, 4, f); put32(f, 40); put32(f, 40); put32(f, w); put32(f, h); put16(f, 1); put16(f, 24);
    put32(f, 0); put32(f, frame_bytes); put32(f, 0); put32(f, 0); put32(f, 0); put32(f, 0);
    long movi = ftell(f);
    fwrite("LIST\0\0\0\0movi", 1, 12, f);
    for (int i = 0; i < total; i++) {
        if (s->cancelled) { status = USER_CANCELLED; set_error(s, "Cancelled"); break; }
        int image = (int) ((long) i * s->image_count / total) % s->n_images;
        offsets[i] = ftell(f) - movi - 8;
        fwrite("00db", 1, 4, f);
        if (image == shown) {
            put32(f, 0);
        } else {
            compose(s, i, total, px, w, h);
            for (int y = 0; y < h; y++) {
                unsigned char *out = bgr + (size_t) (h - 1 - y) * row;
                for (int x = 0; x < w; x++) {
                    uint32_t p = px[y * w + x];
                    out[x * 3] = p; out[x * 3 + 1] = p >> 8; out[x * 3 + 2] = p >> 16;
                }
            }
            put32(f, frame_bytes);
            fwrite(bgr, 1, frame_bytes, f);
            sizes[i] = frame_bytes;
            shown = image;
        }
        if (on_progress) {
            (*env)->CallVoidMethod(env, callback, on_progress, (jfloat) (i + 1) / total);
            if ((*env)->ExceptionCheck(env)) { status = IO_ERROR; set_error(s, "Progress callback failed"); break; }
        }
    }
    if (status == OK) {
        long end = ftell(f);
        fwrite("idx1", 1, 4, f); put32(f, total * 16);
        for (int i = 0; i < total; i++) { fwrite("00db", 1, 4, f); put32(f, sizes[i] ? 0x10 : 0); put32(f, offsets[i]); put32(f, sizes[i]); }
        long file_end = ftell(f);
        fseek(f, 4, SEEK_SET); put32(f, file_end - 8);
        fseek(f, movi + 4, SEEK_SET); put32(f, end - movi - 8);
        if (ferror(f)) { status = IO_ERROR; set_error(s, "Write failed"); }
    }
done:
    fclose(f);
    if (status != OK) unlink(path);
    free(px); free(bgr); free(offsets); free(sizes); free(path);
    s->cancelled = 0;
    return status;
}

JNI(void, nativeCancel)(JNIEnv *env, jobject self, jlong handle) {
    Session *s = find(handle);
    if (s) s->cancelled = 1;
}

JNI(void, nativeTrimMemory)(JNIEnv *env, jobject self, jlong handle, jint level) {}

JNI(void, nativeRelease)(JNIEnv *env, jobject self, jlong handle) {
    pthread_mutex_lock(&lock);
    Session **link = &sessions;
    while (*link && (jlong) (intptr_t) *link != handle) link = &(*link)->next;
    Session *s = *link;
    if (s) *link = s->next;
    pthread_mutex_unlock(&lock);
    if (!s) return;
    for (int i = 0; i < s->n_images; i++) free(s->images[i].px);
    free(s->images); free(s->watermark.px); free(s->key); free(s->segment_model); free(s->segment_head_model);
    free(s);
}
