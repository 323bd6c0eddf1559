/*
 * Runs the account flows end to end: each test starts the app through AppDriver, taps through
 * profile and plans, and checks screen texts, toasts and log lines. No payment ever happens; the
 * test itself tells TestBackend.server which orders or purchase tokens are paid, fakes the UPI
 * app's reply with receiveResult, and reaches billing either by calling onPurchasesUpdated or by
 * putting PlayStore in place of the billing client. App state is read through the Hilt entry
 * point. Tests that stop the shared server restart it in finally.
 */
package com.cyvizo.renderer.jobs

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import org.robolectric.shadows.ShadowLog
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.webkit.WebView
import android.app.AlertDialog
import com.android.billingclient.api.*
import com.cyvizo.renderer.billing.GooglePlayBillingManager
import kotlinx.coroutines.runBlocking
import com.cyvizo.renderer.AppDriver
import com.cyvizo.renderer.CyviZoApp
import com.cyvizo.renderer.TestBackend
import dagger.hilt.android.EntryPointAccessors
import org.robolectric.shadows.ShadowToast
import com.cyvizo.renderer.AppDriver.settle
import com.cyvizo.renderer.AppDriver.tap
import com.cyvizo.renderer.AppDriver.texts
import com.cyvizo.renderer.AppDriver.topWindow
import com.cyvizo.renderer.MainActivity
import com.cyvizo.renderer.MediaStoreProvider
import com.cyvizo.renderer.R
import com.cyvizo.renderer.di.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/** The account jobs, from the profile in MainActivity against the backend stand-in; nothing is paid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountJobsTest {

    @Test fun aPlanBoughtByUpiShowsItsQrCodeAndExpiresUnpaid() {
        val main = AppDriver.start()
        openProfile(main)
        // The profile of a fresh install shows the free plan.
        assertTrue(texts(main.window.decorView).containsAll(listOf("FREE", "Free Plan", "My Videos", "Privacy Policy")))
        openPlans(main)
        // The plan screen shows both prices and a pay button for the cheaper one.
        assertTrue(texts(main.window.decorView).containsAll(listOf("₹149", "₹999", "Pay ₹149")))
        // Starts an order for the plan the button names, ₹149.
        tap(main.window.decorView, "btnSubscribe")
        // No UPI app is installed here, so the sheet offers the order's QR code with its countdown.
        settle { "Scan QR code from another device" in texts(topWindow(main)) }
        // Either form passes, as the countdown may already have ticked once by the time the texts
        // are read.
        assertTrue(texts(topWindow(main)).any { it.startsWith("Expires in 09:") || it == "Expires in 10:00" })
        // idleFor moves the looper clock on eleven minutes without waiting, past the ten-minute
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        assertTrue("Expired" in texts(topWindow(main)))
    }

    @Test fun aPlanPaidInAnInstalledUpiAppActivatesTheSubscriptionAndTheAdsStop() {
        val main = plansWithUpiApp()
        val app = EntryPointAccessors.fromApplication(main.application, CyviZoApp.AppEntryPoint::class.java)
        val pay = payInUpiApp(main)
        // The UPI app paid the order (marked on the server by the test) and says so.
        TestBackend.server.markOrderPaid(Uri.parse(pay.intent.dataString).getQueryParameter("tr")!!)
        // Delivers the UPI app's answer as if it had returned; here the status sits inside the
        // response extra.
        shadowOf(main).receiveResult(pay.intent, Activity.RESULT_OK, Intent().putExtra("response", "txnId=7&Status=SUCCESS"))
        // Waits until verification with the server has activated the plan.
        settle { app.subscriptionManager().isSubscribed }
        assertEquals("Subscription activated!", ShadowToast.getTextOfLatestToast())
        // Back home, the profile opened again shows the subscription.
        main.onBackPressedDispatcher.onBackPressed()
        tap(main.window.decorView, "ivProfile")
        // The reopened profile now reads the premium state.
        settle { "Premium Member" in texts(main.window.decorView) }
        assertTrue(texts(main.window.decorView).containsAll(listOf("Premium", "Premium Member", "ACTIVE")))
        // A subscriber sees no ads: leaving a template goes straight back, without the interstitial step.
        main.onBackPressedDispatcher.onBackPressed()
        // Waits for the home list to show the Heartbeat template.
        settle { "Heartbeat" in texts(main.window.decorView) }
        // Cleared so the check below sees only what the template visit logs.
        ShadowLog.clear()
        AppDriver.openTemplate(main, "Heartbeat").findViewById<View>(R.id.btn_back).performClick()
        // Back must leave the detail page at once.
        settle { AppDriver.detailPage(main, "Heartbeat") == null }
        // Not one AdManager log line, not merely no interstitial.
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("AdManager").map { it.msg })
    }

    @Test fun aDeclinedOrUnpaidUpiPaymentOrARefusedOrderActivatesNothing() {
        val main = plansWithUpiApp()
        val app = EntryPointAccessors.fromApplication(main.application, CyviZoApp.AppEntryPoint::class.java)
        // This reply carries Status as its own extra, the other reply form besides the response
        // string.
        shadowOf(main).receiveResult(payInUpiApp(main).intent, Activity.RESULT_OK, Intent().putExtra("Status", "FAILURE"))
        // Waits for the first toast, the decline.
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Payment was declined", ShadowToast.getTextOfLatestToast())
        // The app says it paid, but the server has no payment: after four checks it is still pending.
        shadowOf(main).receiveResult(payInUpiApp(main).intent, Activity.RESULT_OK, Intent().putExtra("response", "Status=SUCCESS"))
        // 20 seconds leaves room for the app's repeated status checks before its second toast.
        settle(20_000) { ShadowToast.shownToastCount() == 2 }
        assertEquals("Payment is being processed. Check back later.", ShadowToast.getTextOfLatestToast())
        // The server refuses to create an order when it cannot be reached.
        TestBackend.server.stop()
        try {
            // With the server down, this tap's order request fails and shows the third toast.
            tap(main.window.decorView, "btnSubscribe")
            settle { ShadowToast.shownToastCount() == 3 }
        } finally {
            TestBackend.server.start()
        }
        // Only the start is fixed; the rest comes from the connection error.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"))
        // None of the three attempts activated anything.
        assertFalse(app.subscriptionManager().isSubscribed)
    }

    /** Taps the profile's menu item, scrolled into view. */
    private fun menuItem(main: MainActivity, item: String) {
        // Waits for the profile list before scrolling it.
        settle { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvProfile)?.isShown == true }
        // Position 7 brings the lower menu items into view; tap matches texts only on views that
        // are shown.
        main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvProfile)!!.scrollToPosition(7)
        // A false condition just runs the looper for 300 ms so the scroll is laid out.
        settle(300) { false }
        tap(main.window.decorView, item)
    }

    /** With a UPI app installed that takes upi:// payment links, from the start to the plans. */
    private fun plansWithUpiApp(): MainActivity {
        val upi = ComponentName("com.example.upi", "com.example.upi.PayActivity")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(upi)
        // Registered before the app starts, so an ACTION_VIEW upi intent resolves to this activity
        // and the app offers its app list instead of the QR code.
        packages.addIntentFilterForActivity(upi, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("upi") })
        val main = AppDriver.start()
        openProfile(main)
        openPlans(main)
        return main
    }

    /** Subscribes to the chosen plan and pays in the installed UPI app; returns the payment the app was asked for. */
    private fun payInUpiApp(main: MainActivity): org.robolectric.shadows.ShadowActivity.IntentForResult {
        tap(main.window.decorView, "btnSubscribe")
        settle { "Choose an app to complete payment" in texts(topWindow(main)) }
        // No view id has this name, so tap finds the entry by its shown text.
        tap(topWindow(main), "com.example.upi.PayActivity")
        // Takes the started intent off the queue, so the next call returns the next payment.
        val pay = shadowOf(main).nextStartedActivityForResult
        // The payment goes to that app's package directly.
        assertEquals("com.example.upi", pay.intent.`package`)
        assertTrue(pay.intent.dataString!!.startsWith("upi://pay?"))
        return pay
    }

    @Test fun myVideosListsExportsNewestFirstAndDeletesAfterAsking() {
        // Installed before the app starts so the app's queries reach these rows.
        val media = MediaStoreProvider.install()
        // Two rows under the app's folder; date_added decides the order, and 200 is the newer.
        for ((name, added) in listOf("old.mp4" to 100L, "new.mp4" to 200L)) {
            RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_display_name", name); put("date_added", added); put("relative_path", "Movies/CyviZo/")
            })
        }
        val main = AppDriver.start()
        openProfile(main)
        tap(main.window.decorView, "My Videos")
        // Both rows are listed once the query finishes.
        settle { AppDriver.listCount(main, R.id.rvVideos) == 2 }
        val shown = texts(main.window.decorView)
        // new.mp4 must be shown and come before old.mp4.
        assertTrue(shown.indexOf("new.mp4") in 0 until shown.indexOf("old.mp4"))
        tap(main.window.decorView, "new.mp4")
        // The started intent wraps the viewing intent in EXTRA_INTENT.
        val play = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, play.action)
        // Row id 2: new.mp4 was the second insert into the fresh table.
        assertEquals("content://media/external/video/media/2", play.dataString)
        // findViewById returns the first delete icon, the one on the newest row.
        tap(main.window.decorView, "iv_delete")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { AppDriver.listCount(main, R.id.rvVideos) == 1 }
        assertEquals(listOf("old.mp4"), texts(main.findViewById(R.id.rvVideos)!!))
        // One row is left in the provider, so the video was deleted from the store, not only from
        // the list.
        assertEquals(1, media.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).count)
    }

    @Test fun theProfileMenuOpensTheServersLegalPagesAndTheStore() {
        val main = AppDriver.start()
        openProfile(main)
        // Each entry pairs the menu text with the page slug and the heading that page must carry.
        for ((item, slug, heading) in listOf(Triple("Terms & Conditions", "terms", "Terms of Service"), Triple("Privacy Policy", "privacy-policy", "Privacy Policy"),
                Triple("About Us", "about-us", "About Us"), Triple("Refund Policy", "refund-policy", "Refund Policy"), Triple("Contact Us", "contact-us", "Contact Us"))) {
            menuItem(main, item)
            settle { main.findViewById<WebView>(R.id.webView) != null }
            val url = shadowOf(main.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
            // The web view loads the server's page: baseUrl followed by legal/slug/html.
            assertEquals("${NetworkModule.baseUrl}legal/$slug/html", url)
            assertTrue("<h1>$heading</h1>" in URL(url).readText())
            main.onBackPressedDispatcher.onBackPressed()
            // Waits for the web view to go so that the next item is tapped on the profile.
            settle { main.findViewById<WebView>(R.id.webView) == null }
        }
        // "Rate Us" asks for the review flow; with no Play Store here the store listing opens.
        menuItem(main, "Rate Us")
        // Peeks first so the wait does not consume the intent read below.
        settle { shadowOf(main).peekNextStartedActivity() != null }
        // The store page is opened for the app's own package.
        assertEquals("market://details?id=com.cyvizo.renderer", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test fun aPaidGooglePlayPurchaseIsVerifiedAndActivatesTheSubscription() {
        val main = AppDriver.start()
        val app = EntryPointAccessors.fromApplication(main.application, CyviZoApp.AppEntryPoint::class.java)
        assertFalse(app.subscriptionManager().isSubscribed)
        openProfile(main)
        openPlans(main)
        // Play reports a purchase; only the server's word makes it paid (marked here, by the test).
        TestBackend.server.markPurchasePaid("token-paid", "cyvizo_monthly_premium")
        // A Purchase parsed from Play's JSON, with an empty signature.
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"com.cyvizo.renderer","productId":"cyvizo_monthly_premium",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-paid","acknowledged":false}""", "")
        // Response code 0 is OK: the manager hears of the purchase as if from Play.
        app.googlePlayBillingManager().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(purchase))
        settle { app.subscriptionManager().isSubscribed }
        assertTrue(app.subscriptionManager().isSubscribed)
        assertEquals("Subscription activated!", ShadowToast.getTextOfLatestToast())
    }

    @Test fun aPurchaseFoundAtTheStartIsVerifiedAcknowledgedAndNotActivatedTwice() {
        val main = AppDriver.start()
        val app = EntryPointAccessors.fromApplication(main.application, CyviZoApp.AppEntryPoint::class.java)
        // Play knows a paid subscription that the app has not acknowledged yet.
        val play = PlayStore(purchase(acknowledged = false))
        // Reflection swaps the manager's private billingClient for PlayStore, so queries and
        // acknowledgements reach the fake.
        GooglePlayBillingManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(app.googlePlayBillingManager(), play)
        // The server must know the token as paid for verification to succeed.
        TestBackend.server.markPurchasePaid("token-paid", "cyvizo_monthly_premium")
        // Runs the startup purchase query to its end on the test thread.
        fun startSync() = runBlocking { app.googlePlayBillingManager().queryPurchases() }
        // Activations are counted by the analytics events logged for them.
        fun purchased() = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("event subscription_purchased {") }
        // The sync runs before the profile is opened.
        startSync()
        openProfile(main)
        openPlans(main)
        settle { app.subscriptionManager().isSubscribed }
        // The verified purchase was acknowledged once, with its token.
        assertEquals(listOf("token-paid"), play.acknowledged)
        assertEquals(1, purchased())
        // Acknowledged now, the same purchase found at the next start is not handed on to verify
        // and activate again.
        play.purchases = listOf(purchase(acknowledged = true))
        // The second sync stands for the next start.
        startSync()
        // Already acknowledged, the purchase leaves the manager's state at Idle.
        assertEquals(GooglePlayBillingManager.PurchaseState.Idle, app.googlePlayBillingManager().purchaseState.value)
        // Gives any late work a second to act before the counts are checked again.
        settle(1_000) { false }
        assertEquals(listOf("token-paid"), play.acknowledged)
        assertEquals(1, purchased())
    }

    private fun purchase(acknowledged: Boolean) = Purchase("""{"orderId":"GPA.1","packageName":"com.cyvizo.renderer","productId":"cyvizo_monthly_premium",""" +
        """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-paid","acknowledged":$acknowledged}""", "")

    /** Google Play as the billing library reaches it: ready, with the given purchases; it records acknowledgements. */
    private class PlayStore(vararg purchases: Purchase) : BillingClient() {
        // A var, so a test can change what the next query returns.
        var purchases = purchases.toList()
        val acknowledged = mutableListOf<String>()
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        override fun isReady() = true
        // Answers synchronously with the current list, as a ready store would.
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(ok, purchases)
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            // Recorded before answering OK, so a test sees the token once the listener has run.
            acknowledged += params.purchaseToken
            listener.onAcknowledgePurchaseResponse(ok)
        }
        // Always connected and set up, so the manager never waits for a connection.
        override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = listener.onProductDetailsResponse(ok, mutableListOf())
        override fun isFeatureSupported(feature: String) = ok
        override fun endConnection() = Unit
        // The calls the tests do not make throw UnsupportedOperationException.
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = throw UnsupportedOperationException()
        override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = throw UnsupportedOperationException()
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = throw UnsupportedOperationException()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = throw UnsupportedOperationException()
        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = throw UnsupportedOperationException()
        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = throw UnsupportedOperationException()
        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = throw UnsupportedOperationException()
        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        @Deprecated("") override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        @Deprecated("") override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = throw UnsupportedOperationException()
        @Deprecated("") override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = throw UnsupportedOperationException()
    }

    @Test fun anUnpaidOrCancelledPurchaseActivatesNothing() {
        val main = AppDriver.start()
        val app = EntryPointAccessors.fromApplication(main.application, CyviZoApp.AppEntryPoint::class.java)
        openProfile(main)
        openPlans(main)
        // Opened a second time, the plan screen hears of the purchase; the one closed before does not.
        main.onBackPressedDispatcher.onBackPressed()
        settle { "Free Plan" in texts(main.window.decorView) }
        openPlans(main)
        // The server was never told that this token is paid, so verification fails.
        val unpaid = Purchase("""{"productId":"cyvizo_monthly_premium","purchaseState":0,"purchaseToken":"token-unpaid"}""", "")
        app.googlePlayBillingManager().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(unpaid))
        // Waits for the verification result.
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Purchase verification failed", ShadowToast.getTextOfLatestToast())
        // Code 1 is USER_CANCELED, with no purchases; it must not show a toast.
        app.googlePlayBillingManager().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null)
        settle(1_000) { false }
        // Still only the single toast from the unpaid purchase.
        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(app.subscriptionManager().isSubscribed)
    }

    @Test fun aStartWithoutTheServerGoesOnWithoutPlans() {
        // The server cannot be reached as the app starts: the plan sync fails, is reported, and the app goes on.
        val app = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), CyviZoApp.AppEntryPoint::class.java)
        // The failure shows as this Crashlytics log line.
        fun reported() = ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg == "log Startup plan sync failed" }
        TestBackend.server.stop()
        try {
            // Waits for the start-up sync to report its failure.
            settle { reported() }
            assertTrue(reported())
            // With the sync failed, the flag stays null rather than false.
            assertEquals(null, app.planRepository().paymentsEnabled)
        } finally {
            // Restarted before the next start so that start reaches the server.
            TestBackend.server.start()
        }
        // With the server back, a normal start still shows templates.
        assertTrue(AppDriver.listCount(AppDriver.start(), R.id.rvTemplates) > 0)
    }

    @Test fun theStartSyncsPlansAndThePaymentsFlagFromTheServer() {
        val app = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), CyviZoApp.AppEntryPoint::class.java)
        // Purchases are queried first (none: billing is unavailable here), then the plans are refreshed.
        settle { app.planRepository().paymentsEnabled != null }
        assertEquals(true, app.planRepository().paymentsEnabled)
        // No purchase was found, so nothing is subscribed.
        assertFalse(app.subscriptionManager().isSubscribed)
    }

    private fun openProfile(main: MainActivity) {
        tap(main.window.decorView, "ivProfile")
        // Free Plan marks the loaded profile of an unsubscribed user.
        settle { "Free Plan" in texts(main.window.decorView) }
    }

    /** From the profile's subscription card to the plan screen. */
    private fun openPlans(main: MainActivity) {
        tap(main.window.decorView, "Free Plan")
        // Waits for the plan screen's "Choose a plan" text.
        settle { "Choose a plan" in texts(main.window.decorView) }
    }
}
