package com.cyvizo.renderer.data.model

data class Plan(
    val id: String,
    val name: String,
    val description: String,
    val price: Int,
    val discountedPrice: Int?,
    val currency: String,
    val frequency: String, // MONTHLY, YEARLY
    val isTrial: Boolean,
    val trialDays: Int?,
    val trialSetupAmount: Int?,
    val features: List<String>,
    val isPopular: Boolean,
    val validForDays: Int?
) {
    /**
     * Returns the displayed price in rupee text
     * Returns trial setup amount if in trial mode, otherwise returns discounted price or normal price
     */
    fun getDisplayPrice(): String {
        // If in trial mode, display trial setup amount
        if (isTrial && trialSetupAmount != null) {
            return "₹$trialSetupAmount"
        }
        
        // Otherwise, display discounted price or normal price
        val finalPrice = discountedPrice ?: price
        return "₹$finalPrice"
    }
    
    /**
     * Calculates and returns price per day as String
     * Logic:
     * 1. If validForDays is present -> price / validForDays
     * 2. Else if MONTHLY -> price / 30
     * 3. Else if YEARLY -> price / 365
     *
     * Precision Rule:
     * - If perDay < 1 -> 1 decimal: "₹0.5/day"
     * - Else -> 0 decimals: "₹29/day"
     */
    fun getPerDayPrice(): String {
        // Ignores trialSetupAmount, so a trial plan's per-day figure still uses its regular price.
        val effectivePrice = discountedPrice ?: price
        
        // Calculate days safely
        val days = validForDays ?: when(frequency) {
            "MONTHLY" -> 30
            "YEARLY" -> 365
            else -> 30 // Fallback
        }
        
        // Double division, so a validForDays of 0 gives Infinity rather than throwing.
        val perDay = effectivePrice.toDouble() / days
        
        return when {
            // String.format uses the default locale's decimal separator; %.0f rounds, so 899 / 30
            // = 29.97 shows "₹30/day".
            perDay < 1.0 -> "₹${String.format("%.1f", perDay)}/day"
            else -> "₹${String.format("%.0f", perDay)}/day"
        }
    }

    /**
     * Returns textual tag like "Best Value", "Popular", "Trial"
     */
    fun getBadgeText(): String? {
        return when {
             // Order matters: a non-trial yearly plan shows "Best Value" even when isPopular is
             // set.
             !isTrial && frequency == "YEARLY" -> "Best Value"
             isPopular -> "Popular"
             isTrial -> "Trial"
             else -> null
        }
    }

    /**
     * Returns original price text for strikethrough display
     */
    fun getOriginalPriceText(): String {
        // Always the base price, even when no discount exists.
        return "₹$price"
    }

    /**
     * Returns frequency label e.g. "/month", "/year"
     */
    fun getFrequencyLabel(): String {
        return when(frequency) {
            "MONTHLY" -> "/month"
            "YEARLY" -> "/year"
            else -> ""
        }
    }
    
    /**
     * Returns duration text e.g. "for 30 days"
     */
    fun getDurationText(): String {
        // Same day fallback as getPerDayPrice; keep both in step.
        val days = validForDays ?: when(frequency) {
             "MONTHLY" -> 30
             "YEARLY" -> 365
             else -> 30
        }
        return "for $days days"
    }
}
