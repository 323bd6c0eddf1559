/*
 * Defines the analytics event names as string constants, grouped by app area: lifecycle, feed and
 * search, templates, editor, export, share, watermark, subscription and ads. Every value is its
 * constant's name in lowercase, and no two constants share a value, so each name identifies
 * exactly one event.
 */
package com.cyvizo.renderer.analytics;

/**
 * The members are compile-time String constants, so Java copies their values into every class that
 * uses them; changing a value takes effect in a caller only after that caller is recompiled.
 */
public final class EventNames {

    /**
     * Single instance; the constants are static, so reading them never needs it.
     */
    public static final EventNames INSTANCE = new EventNames();

    private EventNames() {}

    // -------------------------------------------------------------------------
    // App lifecycle
    // -------------------------------------------------------------------------

    public static final String APP_OPEN = "app_open";

    // -------------------------------------------------------------------------
    // Feed / discovery
    // -------------------------------------------------------------------------

    public static final String FEED_LOADED = "feed_loaded";
    /**
     * SEARCH_INITIATED and SEARCH_QUERY below hold different strings, so the two are counted as
     * separate events.
     */
    public static final String RECOMMENDED_TEMPLATE_TAPPED = "recommended_template_tapped";
    public static final String CATEGORY_SELECTED = "category_selected";
    public static final String SEARCH_INITIATED = "search_initiated";
    public static final String SEARCH_QUERY = "search_query";

    // -------------------------------------------------------------------------
    // Template
    // -------------------------------------------------------------------------

    public static final String TEMPLATE_VIEWED = "template_viewed";
    public static final String TEMPLATE_PREVIEW_PLAYED = "template_preview_played";
    public static final String MAKE_VIDEO_TAPPED = "make_video_tapped";
    /**
     * The download trio shares the template_download_ prefix and differs only in its last word:
     * started, completed, failed.
     */
    public static final String TEMPLATE_DOWNLOAD_STARTED = "template_download_started";
    public static final String TEMPLATE_DOWNLOAD_COMPLETED = "template_download_completed";
    public static final String TEMPLATE_DOWNLOAD_FAILED = "template_download_failed";

    // -------------------------------------------------------------------------
    // Editor
    // -------------------------------------------------------------------------

    public static final String PHOTOS_SELECTED = "photos_selected";
    public static final String EDITOR_OPENED = "editor_opened";

    // -------------------------------------------------------------------------
    // Export
    // -------------------------------------------------------------------------

    public static final String EXPORT_INITIATED = "export_initiated";
    /**
     * EXPORT_INITIATED and EXPORT_STARTED hold different strings, so the two are reported as
     * separate events despite their similar names.
     */
    public static final String EXPORT_STARTED = "export_started";
    public static final String EXPORT_COMPLETED = "export_completed";
    public static final String EXPORT_FAILED = "export_failed";
    public static final String EXPORT_CANCELLED = "export_cancelled";
    /**
     * RESOLUTION_CHANGED sits in the export group but, unlike the others there, carries no export_
     * prefix.
     */
    public static final String RESOLUTION_CHANGED = "resolution_changed";

    // -------------------------------------------------------------------------
    // Share
    // -------------------------------------------------------------------------

    public static final String SHARE_SCREEN_REACHED = "share_screen_reached";
    public static final String VIDEO_SHARED = "video_shared";

    // -------------------------------------------------------------------------
    // Watermark
    // -------------------------------------------------------------------------

    public static final String WATERMARK_DISMISSED = "watermark_dismissed";

    // -------------------------------------------------------------------------
    // Subscription
    // -------------------------------------------------------------------------

    public static final String SUBSCRIPTION_VIEWED = "subscription_viewed";
    public static final String SUBSCRIPTION_PURCHASED = "subscription_purchased";

    // -------------------------------------------------------------------------
    // Ads
    // -------------------------------------------------------------------------

    public static final String AD_REQUESTED = "ad_requested";
    /**
     * Ad events share the ad_ prefix, and no other constant starts with it, so filtering on that
     * prefix selects exactly these six names.
     */
    public static final String AD_LOADED = "ad_loaded";
    public static final String AD_LOAD_FAILED = "ad_load_failed";
    public static final String AD_SHOWN = "ad_shown";
    public static final String AD_DISMISSED = "ad_dismissed";
    public static final String AD_REWARD_EARNED = "ad_reward_earned";
}
