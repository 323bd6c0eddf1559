package com.cyvizo.renderer.data.local

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.SharedMemory
import com.cyvizo.renderer.CyviZoRendererNative
import com.cyvizo.renderer.analytics.PerfTracer
import com.cyvizo.renderer.data.api.CyviZoApi
import com.cyvizo.renderer.security.KeystoreManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Loads template data into file-descriptor-backed memory (memfd via JNI, android.os.SharedMemory
 * on API 27+, or an already unlinked temp file) so native code can read it via /proc/self/fd/N.
 *
 * C++ renderers can open the returned fd at /proc/self/fd/{fd} to read template data.
 * Concurrent awaitTemplate waits for an in-flight load for the same template if not yet cached.
 */
class MemoryTemplateLoader(
    @ApplicationContext private val context: Context,
    private val api: CyviZoApi,
    private val downloadManager: TemplateDownloadManager,
    private val keystoreManager: KeystoreManager,
    private val perfTracer: PerfTracer
) {
    private val cache = ConcurrentHashMap<String, MemoryTemplate>()
    private val mutex = Mutex()
    /** In-flight loads by templateId; awaitTemplate waits on this if cache miss. */
    private val inFlight = mutableMapOf<String, Deferred<MemoryTemplate?>>()

    class MemoryTemplate internal constructor(
        private val pfd: ParcelFileDescriptor,
        val size: Int,
        private val sharedMemory: SharedMemory? = null,
        /** Path to extracted audio file from the template ZIP, or null if no audio entry. */
        val audioPath: String? = null
    ) : AutoCloseable {
        // After close this returns -1, so prewarm and other fd users skip a closed template
        // instead of using a stale number.
        val fd: Int get() = if (closed) -1 else pfd.fd
        private var closed = false

        override fun close() {
            if (closed) return
            closed = true
            // Each close is guarded separately so a failure on the descriptor still lets the
            // SharedMemory close. Repeated calls do nothing.
            try { pfd.close() } catch (_: Exception) {}
            try { sharedMemory?.close() } catch (_: Exception) {}
        }

        val isClosed: Boolean get() = closed
    }

    /** Extract audio entry (.m4a or .mp3) from in-memory ZIP bytes. Returns extracted file path or null. */
    private fun extractAudioFromZipBytes(templateId: String, data: ByteArray): String? {
        try {
            ZipInputStream(ByteArrayInputStream(data)).use { zipIn ->
                var entry = zipIn.nextEntry
                while (entry != null) {
                    val name = entry.name.lowercase()
                    // Only file entries inside a folder (name contains "/") count, and the first
                    // .m4a or .mp3 found wins. The name is lower-cased, so "Track.MP3" matches.
                    if (!entry.isDirectory && name.contains("/") && (name.endsWith(".m4a") || name.endsWith(".mp3"))) {
                        val ext = if (name.endsWith(".m4a")) ".m4a" else ".mp3"
                        // The output name is per template, so loading another template does not
                        // overwrite this one's audio.
                        val outFile = File(context.cacheDir, "preview_audio_$templateId$ext")
                        outFile.outputStream().use { fos -> zipIn.copyTo(fos, 8192) }
                        return outFile.absolutePath
                    }
                    zipIn.closeEntry()
                    entry = zipIn.nextEntry
                }
            }
        } catch (_: Exception) { /* ZIP extraction failed, not a ZIP or corrupt */ }
        return null
    }

    /** memfd_create + write via JNI - produces real /proc/self/fd/N paths. */
    private fun loadViaMemfd(templateId: String, data: ByteArray, size: Int, audioPath: String? = null): MemoryTemplate? {
        val native = CyviZoRendererNative()
        val fd = native.nativeCreateMemfd(data)
        if (fd < 0) return null
        // adoptFd gives ownership of the raw memfd to the ParcelFileDescriptor, so closing the
        // MemoryTemplate closes it.
        val pfd = ParcelFileDescriptor.adoptFd(fd)
        return MemoryTemplate(pfd, size, null, audioPath)
    }

    private fun loadViaSharedMemory(data: ByteArray, size: Int, audioPath: String? = null): MemoryTemplate {
        val sm = SharedMemory.create(null, size)
        val buf = sm.mapReadWrite()
        try {
            buf.put(data, 0, size)
        } finally {
            // Unmapping in finally releases the mapping even if put fails. The bytes stay in the
            // shared region.
            SharedMemory.unmap(buf)
        }
        // The SharedMemory is passed into MemoryTemplate and closed together with the descriptor
        // read here.
        val parcel = Parcel.obtain()
        try {
            // Round-trip through a Parcel to obtain a ParcelFileDescriptor for the shared memory
            sm.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val pfd = parcel.readFileDescriptor()
            return MemoryTemplate(pfd, size, sm, audioPath)
        } finally {
            parcel.recycle()
        }
    }

    private fun loadViaTempFile(data: ByteArray, size: Int, audioPath: String? = null): MemoryTemplate {
        // nanoTime in the name keeps concurrent loads from writing the same file.
        val f = File(context.cacheDir, "tmpl_${System.nanoTime()}.tmp")
        f.outputStream().use { it.write(data, 0, size) }
        val pfd = ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY)
        // Deleting after open removes only the name. The open descriptor keeps the contents
        // readable until the template is closed.
        f.delete()
        return MemoryTemplate(pfd, size, null, audioPath)
    }

    /** Pre-warm native template cache from a memfd FD via /proc/self/fd/{fd} path. */
    private fun prewarmFromMemfd(template: MemoryTemplate) {
        val fd = template.fd
        if (fd < 0) return
        // A new scope per call, not tied to the loader, so prewarm runs fire-and-forget and
        // nothing cancels it.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // A template closed before this runs has given up its descriptor number, which
                // may belong to another file by now.
                if (template.isClosed) return@launch
                val fdPath = "/proc/self/fd/$fd"
                CyviZoRendererNative.nativePrewarmTemplate(fdPath, "")
            } catch (_: Exception) {
                // Prewarm is best-effort; failures are ignored
            }
        }
    }

    /**
     * Load a template from the disk cache, or download it, into shared memory.
     * Throws if the download response is empty.
     */
    suspend fun loadTemplateToMemory(templateId: String, downloadUrl: String): MemoryTemplate? = withContext(Dispatchers.IO) {
        // A closed entry is dropped and the template is loaded again.
        cache[templateId]?.let { if (!it.isClosed) return@withContext it else cache.remove(templateId) }
        val cachedPath = downloadManager.getCachedTemplatePath(templateId)
        val data = if (cachedPath != null) {
            File(cachedPath).readBytes()
        } else {
            val response = api.downloadFile(downloadUrl)
            response.body()?.bytes() ?: throw IllegalStateException("Empty response for template $templateId")
        }
        val size = data.size
        val audioPath = extractAudioFromZipBytes(templateId, data)
        // Fallback order: memfd first, then SharedMemory on API 27+, otherwise the unlinked temp
        // file.
        val template = loadViaMemfd(templateId, data, size, audioPath)
            ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) loadViaSharedMemory(data, size, audioPath)
            else loadViaTempFile(data, size, audioPath)
        // The template holds its own copy in fd-backed memory, so the heap copy is zeroed.
        data.fill(0)
        cache[templateId] = template
        prewarmFromMemfd(template)
        template
    }

    /** Evict a specific template from the memory cache. */
    fun evict(templateId: String) {
        // Removal does not close the template. Closing stays with whoever holds it.
        cache.remove(templateId)
    }

    /**
     * Download an encrypted template from [encryptedUrl], import [aesKeyBytes] into the
     * Keystore for [templateId], decrypt the blob with AES-GCM,
     * then load the decrypted bytes into shared memory.
     *
     * Security invariants enforced:
     * - Raw key bytes are wiped from [aesKeyBytes] immediately after import into Keystore.
     * - The Keystore key is deleted immediately after successful decryption.
     * - On any failure the Keystore key is NOT deleted here.
     *
     * Returns an open in-memory cache hit or joins an in-flight load of the same template.
     * Errors are rethrown to the caller.
     */
    suspend fun loadEncryptedTemplateToMemory(
        templateId: String,
        encryptedUrl: String,
        aesKeyBytes: ByteArray
    ): MemoryTemplate? {
        perfTracer.start("memory_template_load", mapOf("template_id" to templateId))

        // Return in-memory cache hit immediately; wipe key since it won't be used.
        getCached(templateId)?.let { aesKeyBytes.fill(0); perfTracer.stop("memory_template_load"); return it }

        // Wait for in-flight load of same template (e.g. concurrent awaitTemplate). The check and
        // the registration of this load's deferred are one step under the lock, so two loads of
        // the same template cannot both start.
        val deferred = CompletableDeferred<MemoryTemplate?>()
        val existing = mutex.withLock { inFlight[templateId] ?: null.also { inFlight[templateId] = deferred } }
        if (existing != null) {
            aesKeyBytes.fill(0)
            perfTracer.stop("memory_template_load")
            // The key is wiped before waiting. The other load's result or exception is returned
            // here.
            return existing.await()
        }

        // The deferred was registered before any work, so awaitTemplate callers for this id can
        // join it.
        try {
            val template = withContext(Dispatchers.IO) {
                val encryptedBytes = api.downloadFile(encryptedUrl).body()?.bytes()
                    ?: throw IllegalStateException("Empty response for encrypted template $templateId")

                perfTracer.putAttribute("memory_template_load", "download_size_bytes", encryptedBytes.size.toString())

                // Import key into Keystore and immediately wipe raw bytes.
                val keystoreAlias = keystoreManager.importAesKey(aesKeyBytes, templateId)
                // The raw key is zeroed right after import, before decryption runs.
                aesKeyBytes.fill(0)

                val decryptedBytes = keystoreManager.decryptAesGcm(keystoreAlias, encryptedBytes)

                // Delete Keystore key immediately - it is no longer needed after decryption.
                keystoreManager.deleteTemplateAesKey(templateId)

                val audioPath = extractAudioFromZipBytes(templateId, decryptedBytes)
                val size = decryptedBytes.size
                val result = loadViaMemfd(templateId, decryptedBytes, size, audioPath)
                    ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) loadViaSharedMemory(decryptedBytes, size, audioPath)
                    else loadViaTempFile(decryptedBytes, size, audioPath)

                // Wipe decrypted bytes from RAM after they are in shared memory.
                decryptedBytes.fill(0)

                result
            }
            // The cache is filled before the deferred completes and before the in-flight entry is
            // removed, so a caller always finds one of them.
            cache[templateId] = template
            deferred.complete(template)
            prewarmFromMemfd(template)
            perfTracer.stop("memory_template_load")
            return template
        } catch (e: Exception) {
            deferred.completeExceptionally(e)
            perfTracer.stop("memory_template_load")
            throw e
        } finally {
            // Runs on success and failure, so the next call either hits the cache or starts a
            // fresh load.
            mutex.withLock { inFlight.remove(templateId) }
        }
    }

    /** Return cached memory template if still open. */
    fun getCached(templateId: String): MemoryTemplate? {
        val t = cache[templateId]
        // A closed entry is removed as a side effect of the lookup.
        return if (t != null && !t.isClosed) t else null.also { if (t != null) cache.remove(templateId) }
    }

    /**
     * Return cached template immediately, or wait for an in-flight load for the same
     * templateId (e.g. concurrent awaitTemplate). Returns null if not loading and not cached.
     */
    suspend fun awaitTemplate(templateId: String): MemoryTemplate? {
        getCached(templateId)?.let { return it }
        // Returns null right away when nothing is cached or loading.
        val deferred = mutex.withLock { inFlight[templateId] } ?: return null
        return deferred.await()
    }
}
