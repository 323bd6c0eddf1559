package com.cyvizo.renderer.data.local.db;

import kotlin.Unit;

import coroutines.Continuation;

import java.util.List;

/**
 * Each method takes a Continuation and returns Object, which is how Kotlin suspend functions look
 * from Java.
 */
public interface UserInteractionDao {
    Object deleteOlderThan(long before, Continuation<? super Unit> continuation);

    Object getExportedTemplateIds(Continuation<? super List<String>> continuation) throws Exception;

    /**
     * Counts only impressions strictly newer than since, one entry per template.
     */
    Object getImpressionCounts(long since, Continuation<? super List<ImpressionCount>> continuation) throws Exception;

    Object getSeenTemplateIdsSince(long since, Continuation<? super List<String>> continuation) throws Exception;

    Object getTotalCount(Continuation<? super Integer> continuation) throws Exception;

    Object insert(UserInteraction userInteraction, Continuation<? super Unit> continuation);
}
