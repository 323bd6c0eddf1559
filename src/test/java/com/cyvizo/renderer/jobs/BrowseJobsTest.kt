/*
 * Drives the app from its start activity through AppDriver under Robolectric, against a local HTTP
 * test backend, and checks the browse features. These are the terms dialog, home feed and
 * categories, paging, search, the detail pager, likes and Saved, retry after a failed load, and
 * the rate prompt. Each test starts the app and acts by tapping views or setting text. It then
 * waits with settle until a condition holds, and asserts on visible texts, adapter counts, started
 * intents, ShadowLog output or the interaction database. A settle whose condition is always false,
 * such as settle(1_000) { false }, only lets pending work run for that long.
 */
package com.cyvizo.renderer.jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.feed.impression.recordInteraction
import app.feed.impression.recordSession
import com.cyvizo.renderer.AppDriver
import org.robolectric.RuntimeEnvironment
import com.cyvizo.renderer.CyviZoApp
import kotlinx.coroutines.runBlocking
import com.cyvizo.renderer.AppDriver.settle
import com.cyvizo.renderer.AppDriver.tap
import com.cyvizo.renderer.AppDriver.texts
import com.cyvizo.renderer.R
import com.cyvizo.renderer.TestBackend
import com.cyvizo.renderer.di.NetworkModule
import org.robolectric.Shadows.shadowOf
import com.cyvizo.renderer.ui.common.RateAppManager
import com.cyvizo.renderer.ui.common.TermsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The start and the browse jobs, from SplashActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowseJobsTest {

    /**
     * acceptTerms = false leaves the terms dialog as the latest dialog, with acceptance still off
     * until I Agree is tapped.
     */
    @Test fun theAppStartsThroughTheTermsToTheServersFeed() {
        val main = AppDriver.start(acceptTerms = false)
        val terms = ShadowDialog.getLatestDialog()
        assertTrue(terms.isShowing)
        assertFalse(TermsDialog.isAccepted(main))
        // Its links open the legal pages the server serves.
        val message = AppDriver.find(terms.window!!.decorView) { it is TextView && it.text is android.text.Spanned } as TextView
        // Exactly two clickable spans are expected; zipping them with the slugs checks that the
        // first opens terms and the second the privacy policy, in span order.
        val spans = (message.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }
        assertEquals(2, spans.size)
        for ((span, slug) in spans.zip(listOf("terms", "privacy-policy"))) {
            span.onClick(message)
            // nextStartedActivity removes the intent it returns, so each loop pass reads the
            // intent started by its own click.
            assertEquals("${NetworkModule.baseUrl}legal/$slug/html", shadowOf(main).nextStartedActivity.dataString)
            // Fetches the same URL straight from the backend to check that it serves an HTML page
            // with a heading.
            assertTrue("<h1>" in java.net.URL("${NetworkModule.baseUrl}legal/$slug/html").readText())
        }
        tap(terms.window!!.decorView, "I Agree")
        assertTrue(TermsDialog.isAccepted(main))
        // Waits for six category entries and the Heartbeat card; the assertions after it report
        // what was missing if the wait ran out.
        settle { AppDriver.listCount(main, R.id.rvCategories) == 6 && "Heartbeat" in texts(main.window.decorView) }
        // "For you", "Saved" and the server's categories but its empty "Anniversary", the first of them on screen.
        assertEquals(6, AppDriver.listCount(main, R.id.rvCategories))
        val home = texts(main.window.decorView)
        assertTrue(home.containsAll(listOf("For you", "Saved", "Love", "Birthday")))
        assertTrue(home.containsAll(listOf("Sunset Love", "Heartbeat")))
        // The templates seen on the feed for a second or more are recorded as impressions in the
        // ranking database; a scroll makes the tracker look again.
        val interactions = (main.application as CyviZoApp).interactionLogger.interactionDao
        val grid = main.findViewById<RecyclerView>(R.id.rvTemplates)!!
        val seen = { runBlocking { interactions.getSeenTemplateIdsSince(0) } }
        // Up to five rounds. Each round with nothing recorded yet scrolls two pixels and waits 1.2
        // s, just over the one second of visibility an impression needs. Once a seen id exists,
        // the remaining rounds do nothing.
        repeat(5) {
            if (seen().isEmpty()) {
                grid.scrollBy(0, 2)
                settle(1_200) { seen().isNotEmpty() }
            }
        }
        // Limits the recorded ids to t01 to t04, so an impression of a card further down the grid
        // fails the test.
        assertTrue(seen().isNotEmpty() && seen().all { it in listOf("t01", "t02", "t03", "t04") })
    }

    @Test fun withSmartRankingOnTheFeedFollowsRecordedInteractions() {
        // Remote config has no backend; the test turns the flag on through its defaults.
        val config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        // Set before the app starts, so the feed is ranked with the flag on; the finally block
        // clears the defaults again for the other tests.
        config.setDefaultsAsync(mapOf("feature_smart_ranking_enabled" to true))
        try {
            val logger = (RuntimeEnvironment.getApplication() as CyviZoApp).interactionLogger
            runBlocking {
                // A session and an export of t01 in the love category are written to the ranking
                // database before the start, so the ranker has history to work from.
                logger.recordSession()
                logger.recordInteraction("t01", "export_completed", listOf("love"))
            }
            val main = AppDriver.start()
            settle { "Heartbeat" in texts(main.window.decorView) }
            // The exported template leaves the top, where the server's quality order put it.
            val feed = texts(main.findViewById(R.id.rvTemplates)!!)
            // With the export recorded, the feed must open with Heartbeat then Forever Us, in that
            // order, and must not show Sunset Love at all.
            assertEquals(listOf("Heartbeat", "Forever Us"), feed.take(2))
            assertFalse("Sunset Love" in feed)
        } finally {
            config.setDefaultsAsync(emptyMap())
        }
    }

    @Test fun aCategoryTabShowsThatCategorysTemplates() {
        val main = AppDriver.start()
        tap(main.window.decorView, "Travel")
        // The wait is on a Travel template appearing; Sunset Love's absence then shows that the
        // home list was replaced rather than added to.
        settle { "Road Trip" in texts(main.window.decorView) }
        val shown = texts(main.window.decorView)
        assertTrue(shown.containsAll(listOf("Road Trip", "Mountain Air", "Beach Days")))
        assertFalse("Sunset Love" in shown)
    }

    @Test fun scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        val main = AppDriver.start()
        val grid = main.findViewById<RecyclerView>(R.id.rvTemplates)!!
        // The server's first page holds 20 of its 21 templates.
        repeat(3) {
            // A 100 000 px scroll reaches the end of whatever is loaded and triggers the next
            // page; three rounds leave room for a page that arrives between scrolls, and each
            // settle returns early once Last Dance is shown.
            grid.scrollBy(0, 100_000)
            settle(2_000) { "Last Dance" in texts(grid) }
        }
        assertTrue("Last Dance" in texts(grid))
        // Counts the items after the last page, so the scroll below can be checked to add none.
        val shown = grid.adapter!!.itemCount
        grid.scrollBy(0, 100_000)
        // Waits a full second so that any further page load has time to arrive before the count is
        // compared.
        settle(1_000) { false }
        // Past the last page nothing more is asked for.
        assertEquals(shown, grid.adapter!!.itemCount)
    }

    @Test fun searchShowsTheServersMatchesAndTheEmptyState() {
        val main = AppDriver.start()
        tap(main.window.decorView, "cvSearchBar")
        settle { main.findViewById<EditText>(R.id.et_search) != null }
        // Birthday is one of the hot searches offered before any query is typed.
        assertTrue("Birthday" in texts(main.window.decorView))
        // A hot search cleared at once leaves nothing behind: no results kept, no failure reported.
        AppDriver.find(main.window.decorView) { it is TextView && it.isShown && it.text == "Birthday" }!!.performClick()
        // Clearing the query straight after the click must drop the search that the click started.
        main.findViewById<EditText>(R.id.et_search)!!.setText("")
        settle(1_000) { false }
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rv_search_results)!!.adapter!!.itemCount)
        // A search dropped by the clear must not be logged to Crashlytics as a failed search.
        assertFalse(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg == "log search failed" })
        // A hot search fills the query and searches it.
        tap(main.window.decorView, "Birthday")
        settle { "Cake & Candles" in texts(main.window.decorView) }
        assertEquals("Birthday", main.findViewById<EditText>(R.id.et_search)!!.text.toString())
        assertTrue("Cake & Candles" in texts(main.window.decorView))
        // The result is on screen, in the list that takes the rest of it.
        assertTrue(AppDriver.onScreen(AppDriver.find(main.findViewById(R.id.rv_search_results)!!) { it is TextView && it.text == "Cake & Candles" }!!))
        main.findViewById<EditText>(R.id.et_search)!!.setText("diwali")
        settle { "Diwali Lights" in texts(main.window.decorView) }
        assertTrue("Diwali Lights" in texts(main.window.decorView))
        assertFalse("Holi Colors" in texts(main.window.decorView))
        main.findViewById<EditText>(R.id.et_search)!!.setText("no such thing")
        // The query has no match, so the wait is on the empty-state view becoming visible.
        settle { main.findViewById<android.view.View>(R.id.tv_empty)!!.isShown }
        assertTrue(main.findViewById<android.view.View>(R.id.tv_empty)!!.isShown)
        assertFalse("Diwali Lights" in texts(main.window.decorView))
        // A newer query wins over an older one typed just before it.
        main.findViewById<EditText>(R.id.et_search)!!.setText("diwali")
        // The two queries are set back to back. After holi's result shows, a further second
        // passes, so a late diwali reply would have time to overwrite it and fail the last check.
        main.findViewById<EditText>(R.id.et_search)!!.setText("holi")
        settle { "Holi Colors" in texts(main.window.decorView) }
        settle(1_000) { false }
        assertTrue("Holi Colors" in texts(main.window.decorView))
        assertFalse("Diwali Lights" in texts(main.window.decorView))
    }

    @Test fun aTemplateOpensInDetailAndMakeVideoPreparesItForThePhotoPicker() {
        val main = AppDriver.start()
        val page = AppDriver.openTemplate(main, "Heartbeat")
        assertTrue(texts(page).containsAll(listOf("Heartbeat", "1 ~ 2 photos")))
        assertTrue(AppDriver.onScreen(page.findViewById(R.id.tv_template_name)))
        // Guards against Kotlin's uninitialized lateinit error text being shown as text on the
        // page.
        assertFalse(texts(page).any { "not been initialized" in it })
        // The server's preview plays through media3 once prepared, and the first play is logged.
        val player = page.findViewById<androidx.media3.ui.PlayerView>(R.id.player_view)!!.player!!
        settle { player.isPlaying }
        // Compares the error and the playback state as one pair, so a failure reports both values.
        assertEquals(null to Player.STATE_READY, player.playerError to player.playbackState)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event template_preview_played {") && "template_id=t02" in it.msg })
        // Swiping goes to the next template of the list it came from.
        main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!.currentItem += 1
        settle { AppDriver.detailPage(main, "Forever Us") != null }
        assertTrue(AppDriver.detailPage(main, "Forever Us") != null)
        main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!.currentItem -= 1
        settle { AppDriver.detailPage(main, "Heartbeat") != null }
        page.findViewById<View>(R.id.btn_make_video).performClick()
        // Allows up to 20 s for the photo picker to open; its status line gives the template's
        // range of 1 to 2 and zero of two chosen.
        settle(20_000) { main.findViewById<View>(R.id.tvSelectionStatus) != null }
        assertEquals("Please select 1-2 photos (0/2)", main.findViewById<TextView>(R.id.tvSelectionStatus).text.toString())
    }

    @Test fun aLikedTemplateIsKeptAndShownUnderSaved() {
        val main = AppDriver.start()
        val page = AppDriver.openTemplate(main, "Heartbeat")
        // 137 is the like count from the server; a like raises it to 138, and the later unlike
        // lowers it back.
        assertEquals("137", page.findViewById<TextView>(R.id.tv_like_count).text.toString())
        page.findViewById<View>(R.id.btn_like).performClick()
        settle { page.findViewById<TextView>(R.id.tv_like_count).text.toString() == "138" }
        assertEquals("138", page.findViewById<TextView>(R.id.tv_like_count).text.toString())
        main.onBackPressedDispatcher.onBackPressed()
        settle { main.findViewById<View>(R.id.rvTemplates)?.isShown == true }
        tap(main.window.decorView, "Saved")
        // Sunset Love leaving the list is the sign that Saved's content has replaced the feed.
        settle { "Sunset Love" !in texts(main.window.decorView) }
        val saved = texts(main.findViewById(R.id.rvTemplates)!!)
        // Filters to the known template names so other card texts do not matter; of those, only
        // Heartbeat may remain.
        assertEquals(listOf("Heartbeat"), saved.filter { it in listOf("Sunset Love", "Heartbeat", "Forever Us", "Party Time") })
        // Unliked from there, it leaves Saved the next time the tab is chosen.
        val again = AppDriver.openTemplate(main, "Heartbeat")
        again.findViewById<View>(R.id.btn_like).performClick()
        settle { again.findViewById<TextView>(R.id.tv_like_count).text.toString() == "137" }
        main.onBackPressedDispatcher.onBackPressed()
        settle { main.findViewById<View>(R.id.rvTemplates)?.isShown == true }
        // Switches to another tab and back, because Saved is read again only when the tab is
        // chosen.
        tap(main.window.decorView, "For you")
        settle { "Sunset Love" in texts(main.window.decorView) }
        tap(main.window.decorView, "Saved")
        settle { "No templates yet" in texts(main.window.decorView) }
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rvTemplates)!!.adapter!!.itemCount)
        assertTrue("No templates yet" in texts(main.window.decorView))
    }

    @Test fun withTheServerDownHomeOffersARetryThatLoadsTheFeed() {
        // The backend is stopped before the start, so the first load fails. The finally block
        // restarts it even if the start throws, so the retry can succeed and later tests still
        // have a server.
        TestBackend.server.stop()
        val main = try {
            AppDriver.start()
        } finally {
            TestBackend.server.start()
        }
        settle { main.findViewById<View>(R.id.tvRetry)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.tvRetry)!!.isShown)
        assertFalse("Sunset Love" in texts(main.window.decorView))
        // The retry is tapped after the server is back, so the same screen must recover without
        // restarting the app.
        tap(main.window.decorView, "tvRetry")
        settle { "Sunset Love" in texts(main.window.decorView) }
        assertTrue("Sunset Love" in texts(main.window.decorView))
    }

    @Test fun theRatePromptAsksAfterThreeExportsAndLovingItGoesToTheStore() {
        val main = AppDriver.start()
        val rate = RateAppManager(main.applicationContext)
        // Two exports stay under the threshold; the third one makes shouldPrompt true.
        repeat(2) { rate.onVideoExported() }
        assertFalse(rate.shouldPrompt())
        rate.onVideoExported()
        assertTrue(rate.shouldPrompt())
        rate.showSentimentDialog(main)
        val ask = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue("Enjoying CyviZo?" in texts(ask.window!!.decorView))
        // Asked once a month at most: showing it starts the cooldown.
        assertFalse(rate.shouldPrompt())
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // No Play Store here: the review request fails and the store listing opens instead.
        settle { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        // The in-app review request fails under the test, so the positive answer falls back to the
        // market URL for the app's package.
        assertEquals("market://details?id=com.cyvizo.renderer", org.robolectric.Shadows.shadowOf(main).nextStartedActivity.dataString)
    }
}
