package app.feed.impression

/**
 * Weights of the quality, freshness and personal terms of a template's ranking score.
 */
data class RankingWeights(
    val quality: Float,
    val freshness: Float,
    val personal: Float
)
