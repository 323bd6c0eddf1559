/*
 * Snapshot of one user's history and category affinities that TemplateRanker reads when scoring.
 */
package app.feed.impression

data class UserSignals(
    val seenIds: Set<String>,
    val exportedIds: Set<String>,
    val impressionCounts: LinkedHashMap<String, Int>,
    val affinities: Map<String, Float>,
    val topCategories: Set<String>,
    val isColdStart: Boolean
)
