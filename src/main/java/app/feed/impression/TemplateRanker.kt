/*
 * Orders a feed of templates for one user. rankTemplates drops excluded ids and loads signals once
 * through loadUserSignals. On cold start it puts configured ids first and sorts the rest by global
 * score; otherwise it scores each template from quality, freshness, category affinity and
 * impression and export penalties. Both paths end in spreadConsecutiveCategories, and the
 * personalized path then moves a few templates outside the top categories into evenly spaced
 * slots. Weights and thresholds are read from remoteConfig on every call.
 */
package app.feed.impression

import com.cyvizo.renderer.config.RemoteConfigManager
import com.cyvizo.renderer.data.local.db.CategoryAffinityDao
import com.cyvizo.renderer.data.local.db.UserInteractionDao
import com.cyvizo.renderer.data.local.db.UserProfileDao
import com.cyvizo.renderer.data.model.Template
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

class TemplateRanker(
    private val interactionDao: UserInteractionDao,
    private val categoryAffinityDao: CategoryAffinityDao,
    private val userProfileDao: UserProfileDao,
    private val remoteConfig: RemoteConfigManager
) {
    suspend fun rankTemplates(
        templates: List<Template>,
        excludeIds: Set<String>,
        personalized: Boolean
    ): List<Template> {
        // Empty input, or input where every id is excluded, returns at once before any DAO read.
        if (templates.isEmpty()) return templates
        val filteredTemplates = templates.filterNot { it.id in excludeIds }
        if (filteredTemplates.isEmpty()) return filteredTemplates

        val signals = loadUserSignals()
        if (signals.isColdStart) {
            // 명시적으로 설정된 cold start 템플릿 ID를 우선 배치
            val raw = remoteConfig.coldStartTemplateIds
            // Parses a bracketed, comma-separated list such as ["a", "b"] into {a, b}; quotes and
            // blanks are stripped, an empty string yields an empty set, and any exception also
            // gives an empty set.
            val coldIds = try {
                raw.removeSurrounding("[", "]")
                    .split(",")
                    .map { it.trim().removeSurrounding("\"") }
                    .filter { it.isNotEmpty() }
                    .toSet()
            } catch (_: Exception) { emptySet<String>() }

            // Configured templates keep their incoming order; only the remainder is sorted by
            // globalScore.
            val priority = filteredTemplates.filter { it.id in coldIds }
            val remaining = filteredTemplates.filterNot { it.id in coldIds }
                .sortedByDescending { it.globalScore }
            val coldResult = ArrayList(priority + remaining)
            return spreadConsecutiveCategories(coldResult)
        }

        val weights = if (personalized) {
            RankingWeights(
                quality = remoteConfig.rankingWeightQuality.toFloat(),
                freshness = remoteConfig.rankingWeightFreshness.toFloat(),
                personal = remoteConfig.rankingWeightPersonal.toFloat()
            )
        } else {
            // Without personalization the personal term is weighted zero, so affinities have no
            // effect, but seen and export penalties still apply.
            RankingWeights(quality = 0.85f, freshness = 0.15f, personal = 0.0f)
        }
        val now = System.currentTimeMillis()

        val scored = filteredTemplates.map { template ->
            val quality = template.globalScore
            // Age in days, clamped at zero so a createdAt in the future cannot lift freshness
            // above 100.
            val daysSinceCreation = max(0.0, (now - template.createdAt) / 86_400_000.0)
            // Exponential decay: a 20-day-old template gets 100 * exp(-0.7) ≈ 49.7.
            val freshness = (100.0 * exp(-0.035 * daysSinceCreation)).toFloat()

            val categoryScores = template.categories.mapNotNull { signals.affinities[it] }
            // Mean over only the categories that have an affinity entry, capped at 100; unknown
            // categories are skipped rather than counted as zero.
            val personal = if (categoryScores.isEmpty()) 0f
            else minOf(100f, categoryScores.average().toFloat())

            val seenCount = signals.impressionCounts[template.id] ?: 0
            // Only ids seen inside the suppression window are penalised: 2 impressions give ln(3)
            // * 10 ≈ 11, and the 30 cap is reached at 20 impressions.
            val impressionPenalty = if (template.id in signals.seenIds)
                minOf(30f, (ln(seenCount.toDouble() + 1.0) * 10.0).toFloat())
            else 0f
            // exportedIds is not limited to the suppression window, so this flat 80 applies to
            // every template the user has exported.
            val exportPenalty = if (template.id in signals.exportedIds) 80f else 0f

            val score = (weights.quality * quality)
                .plus(weights.freshness * freshness)
                .plus(weights.personal * personal)
                .minus(impressionPenalty)
                .minus(exportPenalty)

            template to score
        }

        // Highest score first, copied into an ArrayList because the spread and exploration steps
        // mutate the list.
        val baseResult = scored.sortedByDescending { it.second }.map { it.first }
            .let { ArrayList(it) }

        // Category spread: 같은 카테고리 연속 제한 (최상위 + 나머지 모두)
        val spreadResult = spreadConsecutiveCategories(baseResult)

        if (personalized && signals.topCategories.isNotEmpty()) {
            // 개인화 모드에서만 exploration slots 적용
            val others = spreadResult.filter { t ->
                t.categories.none { it in signals.topCategories }
            }
            if (others.isNotEmpty()) {
                // Ten percent of the list, at least one: with 30 templates that is 3 slots at
                // interval 30 / 4 = 7, so positions 7, 14 and 21.
                val explCount = maxOf(1, (spreadResult.size * 0.1f).toInt())
                val explInterval = spreadResult.size / (explCount + 1)
                // Bounded by others.size; each pick is removed and then reinserted, clamped to the
                // list end.
                for (i in 0 until min(explCount, others.size)) {
                    val item = others[i]
                    spreadResult.remove(item)
                    val insertAt = minOf((i + 1) * explInterval, spreadResult.size)
                    spreadResult.add(insertAt, item)
                }
            }
            return spreadResult
        }

        return spreadResult
    }

    /**
     * 같은 카테고리가 maxConsecutiveSameCat 개를 넘어 연속되지 않도록 재배치.
     * 전체 리스트에 적용.
     */
    private fun spreadConsecutiveCategories(list: ArrayList<Template>): ArrayList<Template> {
        val maxConsecutive = remoteConfig.maxConsecutiveSameCat
        val result = ArrayList<Template>()
        // Each deferred template keeps the position in result where it would have gone.
        val deferred = ArrayList<Pair<Int, Template>>()
        var lastCategory: String? = null
        var consecutiveCount = 0

        for (t in list) {
            val primaryCat = t.categories.firstOrNull()
            // A template with no category takes the else branch, which ends any run.
            if (primaryCat == lastCategory && primaryCat != null) {
                consecutiveCount++
                if (consecutiveCount > maxConsecutive) {
                    // Stores the current result size as the place the template would have taken.
                    deferred.add(result.size to t)
                    continue
                }
            } else {
                consecutiveCount = 1
                lastCategory = primaryCat
            }
            result.add(t)
        }
        // 연기된 아이템을 적절한 위치에 분산 삽입
        // Each goes back one place after where it was taken out, behind the template that breaks
        // its run; idx counts the earlier insertions in front of it.
        for ((idx, entry) in deferred.withIndex()) {
            // With a limit of 2 and primaries A, A, A, B, the third A is deferred at 2, result
            // becomes A, A, B, and it goes in at min(2 + 1 + 0, 3) = 3, giving A, A, B, A.
            val insertAt = minOf(entry.first + 1 + idx, result.size)
            result.add(insertAt, entry.second)
        }
        return result
    }

    private suspend fun loadUserSignals(): UserSignals {
        val now = System.currentTimeMillis()
        // Seen ids and impression counts both look back suppressSeenHours hours from now.
        val decayMs = remoteConfig.suppressSeenHours * 3_600_000L
        val profile = userProfileDao.get()
        val affinities = categoryAffinityDao.getAll()
        // The map and the top-three ordering use decayedScore with the same now.
        val affinityMap = affinities.associate { it.categorySlug to it.decayedScore(now) }
        val topCats = affinities
            .sortedByDescending { it.decayedScore(now) }
            .take(3)
            .map { it.categorySlug }
            .toSet()

        // Cold start holds when there is no profile or totalSessions is at or below
        // coldStartMaxSessions; that flag alone picks rankTemplates' path.
        return UserSignals(
            seenIds = interactionDao.getSeenTemplateIdsSince(now - decayMs).toSet(),
            exportedIds = interactionDao.getExportedTemplateIds().toSet(),
            impressionCounts = interactionDao.getImpressionCounts(now - decayMs)
                .associateTo(LinkedHashMap()) { it.templateId to it.count },
            affinities = affinityMap,
            topCategories = topCats,
            isColdStart = (profile == null || profile.totalSessions <= remoteConfig.coldStartMaxSessions)
        )
    }
}
