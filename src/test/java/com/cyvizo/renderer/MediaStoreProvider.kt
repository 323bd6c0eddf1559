package com.cyvizo.renderer

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import org.robolectric.Robolectric
import java.io.File
import java.nio.file.Files

/**
 * The host's part for the gallery: the device's media provider, as far as the app uses it (images
 * and videos under content://media/external/..., rows in SQLite, bytes in files).
 */
class MediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    private val dir: File = Files.createTempDirectory("media").toFile()

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        for (table in listOf("images", "video")) db.execSQL(
            "CREATE TABLE $table (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT, date_added INTEGER, " +
                "relative_path TEXT, is_pending INTEGER DEFAULT 0, _data TEXT)")
        return true
    }

    private fun table(uri: Uri) = uri.pathSegments[1]
    private fun where(uri: Uri, selection: String?) =
        if (uri.pathSegments.size > 3) "_id = ${ContentUris.parseId(uri)}" + (selection?.let { " AND ($it)" } ?: "") else selection

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        db.query(table(uri), projection, where(uri, selection), args, null, null, sort)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        if (!row.containsKey("date_added")) row.put("date_added", System.currentTimeMillis() / 1000)
        row.put("_data", File(dir, "${table(uri)}-${System.nanoTime()}").path)
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, row))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
        db.update(table(uri), values, where(uri, selection), args)

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
        db.delete(table(uri), where(uri, selection), args)

    override fun getType(uri: Uri): String? = null

    /** When set, reading a photo off the main thread waits for it, so a test can act before a background job has the photo. */
    @Volatile var gate: java.util.concurrent.CountDownLatch? = null

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        if (Looper.myLooper() != Looper.getMainLooper()) gate?.await()
        return ParcelFileDescriptor.open(File(file(uri)!!), ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
    }

    /** The file holding the bytes of [uri]'s row. */
    fun file(uri: Uri): String? = query(uri, arrayOf("_data"), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    companion object {
        fun install(): MediaStoreProvider = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
    }
}
