package com.cyvizo.renderer.data.repository

import com.cyvizo.renderer.data.api.CyviZoApi
import com.cyvizo.renderer.data.api.dto.TemplateDto
import com.cyvizo.renderer.data.local.TemplateDownloadManager
import com.cyvizo.renderer.data.model.Category
import com.cyvizo.renderer.data.model.Template

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

class TemplateRepository(
    private val api: CyviZoApi,
    private val downloadManager: TemplateDownloadManager
) {
    /**
     * A ConcurrentHashMap lets suspend calls on different threads write to it without extra
     * locking; entries are never removed, only overwritten.
     */
    private val templateCache = ConcurrentHashMap<String, Template>()

    private fun cacheTemplates(templates: List<Template>) {
        // A later template with the same id replaces the earlier one, so the map holds the most
        // recently fetched copy.
        templates.forEach { templateCache[it.id] = it }
    }

    // Tries each known ISO-8601 variant; returns 0 when none matches.
    private fun parseIsoDate(value: String?): Long {
        if (value == null) return 0L
        // Patterns with a quoted 'Z' take a literal Z suffix, while the unquoted Z in the last two
        // takes a numeric offset such as +0000. A value with milliseconds and a literal Z matches
        // the first pattern.
        val formats = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ"
        )
        for (fmt in formats) {
            try {
                // SimpleDateFormat is not thread-safe, so each attempt builds its own instance
                // rather than sharing one.
                val sdf = SimpleDateFormat(fmt, Locale.US)
                // A quoted 'Z' is only matched as text, so the zone must be set here for those
                // times to be read as UTC.
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date: Date? = sdf.parse(value)
                if (date != null) return date.time
            } catch (e: Exception) {}
        }
        return 0L
    }

    suspend fun getTemplates(page: Int = 1, pageSize: Int = 20): Pair<List<Template>, Boolean> {
        val response = api.getTemplates(page, pageSize)
        val templates = response.data.templates.map { it.toDomain() }
        cacheTemplates(templates)
        return templates to response.data.pagination.hasNext
    }

    suspend fun getTemplate(templateId: String): Template {
        // On a hit the API is not called, so the returned data is whatever was cached last.
        templateCache[templateId]?.let { return it }

        val response = api.getTemplate(templateId)
        val template = response.data.template.toDomain()
        templateCache[template.id] = template
        return template
    }

    suspend fun getCategories(): List<Category> {
        val response = api.getCategories()
        return response.data.categories.map {
            Category(
                id = it.id,
                name = it.name,
                slug = it.slug,
                templateCount = it.templateCount
            )
        }
    }

    suspend fun getTemplatesByCategory(slug: String, page: Int = 1): Pair<List<Template>, Boolean> {
        val response = api.getTemplatesByCategory(slug, page)
        val templates = response.data.templates.map { it.toDomain() }
        cacheTemplates(templates)
        return templates to response.data.pagination.hasNext
    }

    suspend fun searchTemplates(query: String, page: Int = 1): Pair<List<Template>, Boolean> {
        val response = api.searchTemplates(query, page)
        val templates = response.data.templates.map { it.toDomain() }
        cacheTemplates(templates)
        return templates to response.data.pagination.hasNext
    }

    suspend fun getFeaturedTemplates(): List<Template> {
        // Featured means the first page of 10 from the general listing; its hasNext flag is
        // dropped.
        val response = api.getTemplates(1, 10)
        val templates = response.data.templates.map { it.toDomain() }
        cacheTemplates(templates)
        return templates
    }

    suspend fun downloadTemplate(template: Template): String {
        // Fails before any download is started when the DTO carried no zip URL.
        val downloadUrl = template.templateZipUrl
            ?: throw IllegalStateException("Template ${template.id} has no download URL")
        return downloadManager.downloadTemplate(template.id, downloadUrl)
    }

    fun getCachedTemplatePath(templateId: String): String? {
        return downloadManager.getCachedTemplatePath(templateId)
    }

    fun isTemplateCached(templateId: String): Boolean {
        return downloadManager.isTemplateCached(templateId)
    }

    // Relative paths are resolved against the API host.
    private fun resolveUrl(url: String?): String? {
        if (url == null) return null
        // Any value starting with "http", including https, is kept as an absolute URL.
        if (url.startsWith("http")) return url
        return "https://api.videoapp.example$url"
    }

    /**
     * Missing optional fields get fixed defaults: empty tags and categories, zero counts, a
     * globalScore of 50 and isFree set to true. Categories are reduced to their slugs.
     */
    private fun TemplateDto.toDomain() = Template(
        id = templateId,
        name = name,
        thumbnailUrl = resolveUrl(thumbnailUrl),
        previewVideoUrl = resolveUrl(previewVideoUrl),
        templateZipUrl = resolveUrl(templateZipUrl),
        imageCount = imageCount,
        durationMs = durationMs,
        width = exportWidth,
        height = exportHeight,
        fps = fps,
        tags = tags ?: emptyList(),
        fileSize = templateSizeBytes,
        encryptedTemplateUrl = resolveUrl(encryptedTemplateUrl),
        dashPreviewUrl = dashPreviewUrl,
        categories = categories?.map { it.slug } ?: emptyList(),
        likeCount = likeCount ?: 0,
        downloadCount = downloadCount ?: 0,
        exportCount = exportCount ?: 0,
        createdAt = parseIsoDate(createdAt),
        globalScore = globalScore ?: 50f,
        isFree = isFree ?: true
    )
}
