/*
 * Checks that InteractionLogger's events land in the interaction, affinity and profile tables of
 * an in-memory CyviZoDatabase, that deleteOlderThan keeps its cutoff, and that TemplateRanker
 * orders a feed from those recorded events. Each test builds its own database through the class's
 * fields, so no state passes between tests.
 */
package com.cyvizo.renderer.data

import androidx.room.Room
import app.feed.impression.InteractionLogger
import app.feed.impression.TemplateRanker
import app.feed.impression.recordInteraction
import app.feed.impression.recordSession
import com.cyvizo.renderer.data.local.db.CyviZoDatabase
import com.cyvizo.renderer.config.RemoteConfigManager
import com.cyvizo.renderer.data.local.db.UserInteraction
import com.cyvizo.renderer.data.model.Template
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ranking database through the hand-written Room classes, as the interaction logger writes it. */
@RunWith(RobolectricTestRunner::class)
class InteractionDatabaseTest {
    /**
     * In memory, so each test instance starts empty and nothing reaches disk.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CyviZoDatabase::class.java).build()
    private val logger = InteractionLogger(db.userInteractionDao(), db.categoryAffinityDao(), db.userProfileDao())

    @After fun close() = db.close()

    @Test fun interactionsReachEveryTable() = runBlocking {
        logger.recordSession()
        logger.recordInteraction("t1", "editor_started", listOf("love"))
        logger.recordInteraction("t1", "export_completed", listOf("love", "party"))
        logger.recordInteraction("t2", "impression", listOf("party"))
        logger.recordSession()

        // The double bang fails the test if recordSession wrote no profile row.
        val profile = db.userProfileDao().get()!!
        // A second session keeps the profile row (INSERT OR IGNORE) and counts on.
        assertEquals(2, profile.totalSessions)
        assertEquals(1, profile.totalExports)
        val affinity = db.categoryAffinityDao().getAll().associateBy { it.categorySlug }
        // love gets 1 from editor_started and 3 from the export; the export also gives party 3,
        // and t2's impression adds nothing to it.
        assertEquals(1 * 3f + 1, affinity.getValue("love").rawScore)   // exports weigh three views
        assertEquals(3f, affinity.getValue("party").rawScore)
        assertEquals(listOf("t1"), db.userInteractionDao().getExportedTemplateIds())
        // Only the impression row counts as seen here; t1's editor and export events are not
        // returned.
        assertEquals(listOf("t2"), db.userInteractionDao().getSeenTemplateIdsSince(0))
        // Counts per template since time 0; t2 has the only impression.
        assertEquals(1, db.userInteractionDao().getImpressionCounts(0).single().count)
    }

    @Test fun deleteOlderThanKeepsTheCutoffItself() = runBlocking {
        val dao = db.userInteractionDao()
        dao.insert(UserInteraction(templateId = "old", eventType = "impression", categories = "", timestamp = 999))
        dao.insert(UserInteraction(templateId = "edge", eventType = "impression", categories = "", timestamp = 1000))
        // The cutoff is exclusive: 999 is removed and 1000 stays.
        dao.deleteOlderThan(1000)
        assertEquals(listOf("edge"), dao.getSeenTemplateIdsSince(0))
        assertEquals(1, dao.getTotalCount())
    }

    @Test fun theRankerOrdersTheFeedFromRecordedInteractions() = runBlocking {
        val ranker = TemplateRanker(db.userInteractionDao(), db.categoryAffinityDao(), db.userProfileDao(), RemoteConfigManager())
        // Each template is its own category unless one is given, so below only d and e share one.
        fun template(id: String, score: Float, category: String = id) =
            Template(id, id, null, null, null, 1, 1000, 720, 1280, 30, emptyList(), null, categories = listOf(category), globalScore = score)
        val feed = listOf(template("a", 90f), template("b", 60f), template("c", 30f))
        // Before the first session the feed keeps the server's quality order.
        assertEquals(listOf("a", "b", "c"), ranker.rankTemplates(feed, emptySet(), personalized = false).map { it.id })
        // A run of one category far down is broken by the template after it, not moved up front.
        val run = listOf(template("a", 90f), template("b", 80f), template("c", 70f), template("d", 60f, "love"),
            template("e", 50f, "love"), template("f", 40f))
        // d and e, both love, would be adjacent; f moves up one place between them.
        assertEquals(listOf("a", "b", "c", "d", "f", "e"), ranker.rankTemplates(run, emptySet(), personalized = false).map { it.id })
        logger.recordSession()
        logger.recordInteraction("a", "export_completed", listOf("a"))
        logger.recordInteraction("b", "impression", listOf("b"))
        // An exported template drops below the rest; a seen one pays a smaller penalty.
        assertEquals(listOf("b", "c", "a"), ranker.rankTemplates(feed, emptySet(), personalized = false).map { it.id })
        // Ids in the excluded set are left out of the result altogether, not just moved down.
        assertEquals(listOf("c"), ranker.rankTemplates(feed, setOf("a", "b"), personalized = false).map { it.id })
    }
}
