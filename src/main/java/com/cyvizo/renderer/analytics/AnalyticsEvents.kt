package com.cyvizo.renderer.analytics

/**
 * Event names and values used with [AnalyticsParams]; names come from [EventNames].
 */
object AnalyticsEvents {
    const val PREVIEW_PLAY = EventNames.TEMPLATE_PREVIEW_PLAYED
    const val SOURCE_PREVIEW = "preview"
}

/**
 * Parameter keys of analytics events, as the other screens write them.
 */
object AnalyticsParams {
    const val TEMPLATE_ID = "template_id"
    const val SOURCE = "source"
}
