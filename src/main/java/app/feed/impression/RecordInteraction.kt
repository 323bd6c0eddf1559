/*
 * Writes one log row for the event, then updates each category's affinity counters by action, and
 * on a completed export also bumps the profile's export count.
 */
package app.feed.impression

import com.cyvizo.renderer.data.local.db.CategoryAffinity
import com.cyvizo.renderer.data.local.db.UserInteraction

/**
 * Records an interaction with a single template.
 * Updates the interaction log, the category affinities and, on export, the user profile.
 */
suspend fun InteractionLogger.recordInteraction(
    templateId: String,
    action: String,
    categories: List<String>,
    durationMs: Long = 0,
) {
    // Categories are stored as one comma-joined string, e.g. ["art","pets"] becomes "art,pets".
    interactionDao.insert(
        UserInteraction(
            templateId = templateId,
            eventType = action,
            categories = categories.joinToString(","),
            durationMs = durationMs,
        )
    )

    for (category in categories) {
        // Created first so the increments below have a row; other actions, such as impressions,
        // stop here.
        categoryAffinityDao.ensureExists(CategoryAffinity(categorySlug = category))
        when (action) {
            "editor_started", "detail_view" -> {
                categoryAffinityDao.incrementView(category)
            }
            "export_completed" -> {
                categoryAffinityDao.incrementExport(category)
            }
        }
    }

    if (action == "export_completed") {
        userProfileDao.incrementExports()
    }
}
