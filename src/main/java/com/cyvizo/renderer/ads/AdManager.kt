/*
 * Keeps at most one loaded rewarded ad and one loaded interstitial, and logs each request, load,
 * show, dismissal and failure to analytics, crash logs and performance traces. A show call that
 * finds its slot empty runs the caller's callback at once and starts a new load; it never waits
 * for an ad. A shown ad clears its slot on dismissal or show failure, and another load begins.
 * Subscribers skip ads entirely, but the callback still runs so the caller's flow continues.
 * Interstitials are also held back by a cooldown measured from the last dismissal.
 */
package com.cyvizo.renderer.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.CrashReporter
import com.cyvizo.renderer.analytics.PerfTracer
import dagger.hilt.android.qualifiers.ApplicationContext

class AdManager(
    @ApplicationContext private val context: Context,
    private val subscriptionManager: SubscriptionManager,
    private val perfTracer: PerfTracer,
    private val crashReporter: CrashReporter,
    private val analyticsManager: AnalyticsManager
) {

    companion object {
        private const val TAG = "AdManager"
    }

    /**
     * Set by the load callbacks and reset to null on load failure, dismissal or show failure. A
     * non-null value is therefore an ad that has not yet been dismissed or failed.
     */
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * Set only when an interstitial is dismissed. Because it starts at 0, the first check sees a
     * very large elapsed time, so the first interstitial is not held back.
     */
    private var lastInterstitialShownAt = 0L

    /**
     * Starts both loads and returns at once; each result arrives later through its load callback.
     */
    fun preloadAds() {
        loadRewarded()
        loadInterstitial()
    }

    private fun loadRewarded() {
        analyticsManager.logEvent(
            "ad_requested",
            mapOf("ad_type" to "rewarded")
        )
        // Both load callbacks stop this trace, so every start is paired with a stop whether the
        // load succeeds or fails.
        perfTracer.start("ad_load_rewarded", mapOf("ad_type" to "rewarded"))

        RewardedAd.load(
            context,
            "ADMOB_REWARDED_AD_UNIT_ID",
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    analyticsManager.logEvent(
                        "ad_loaded",
                        mapOf("ad_type" to "rewarded")
                    )
                    Log.d(TAG, "Rewarded ad loaded")
                    perfTracer.stop("ad_load_rewarded")
                }

                // Clearing the slot means a later showRewarded call finds no ad and proceeds
                // without one.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    rewardedAd = null
                    analyticsManager.logEvent(
                        "ad_load_failed",
                        mapOf(
                            "ad_type" to "rewarded",
                            "error" to error.message
                        )
                    )
                    crashReporter.log("Rewarded ad failed to load: ${error.message}")
                    perfTracer.stop("ad_load_rewarded")
                }
            }
        )
    }

    private fun loadInterstitial() {
        analyticsManager.logEvent(
            "ad_requested",
            mapOf("ad_type" to "interstitial")
        )
        perfTracer.start("ad_load_interstitial", mapOf("ad_type" to "interstitial"))

        InterstitialAd.load(
            context,
            "ADMOB_INTERSTITIAL_AD_UNIT_ID",
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    analyticsManager.logEvent(
                        "ad_loaded",
                        mapOf("ad_type" to "interstitial")
                    )
                    Log.d(TAG, "Interstitial ad loaded")
                    perfTracer.stop("ad_load_interstitial")
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    analyticsManager.logEvent(
                        "ad_load_failed",
                        mapOf(
                            "ad_type" to "interstitial",
                            "error" to error.message
                        )
                    )
                    crashReporter.log("Interstitial ad failed to load: ${error.message}")
                    perfTracer.stop("ad_load_interstitial")
                }
            }
        )
    }

    fun showInterstitial(activity: Activity, onDismissed: () -> Unit) {
        // Subscribers see no ad, but onDismissed still runs so the caller's next step happens.
        if (subscriptionManager.isSubscribed) {
            onDismissed()
            return
        }

        // Two-minute cooldown between interstitials
        val elapsed = System.currentTimeMillis() - lastInterstitialShownAt
        // Elapsed time is in milliseconds, so the cooldown is scaled from seconds. With a
        // 120-second cooldown and a dismissal 90000 ms ago, 90000 < 120000 and the ad is skipped.
        if (elapsed < AdConfig.INTERSTITIAL_COOLDOWN_SECONDS * 1000L) {
            Log.d(TAG, "Interstitial on cooldown, skipping")
            onDismissed()
            return
        }

        // The local copy keeps the null check and the show on the same ad, even if a load callback
        // replaces the field meanwhile.
        val ad = interstitialAd
        if (ad == null) {
            Log.d(TAG, "No interstitial ad available, proceeding directly")
            onDismissed()
            // The reload starts after the callback, so a later call may find an ad ready.
            loadInterstitial()
            return
        }

        // The callback is set before show so that dismissal and show failure are seen. Each path
        // clears the slot, calls onDismissed once and reloads.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                analyticsManager.logEvent(
                    "ad_dismissed",
                    mapOf("ad_type" to "interstitial")
                )
                interstitialAd = null
                // The cooldown starts at dismissal, not at show. A failed show does not start it.
                lastInterstitialShownAt = System.currentTimeMillis()
                onDismissed()
                loadInterstitial()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                crashReporter.log("Interstitial ad failed to show: ${error.message}")
                interstitialAd = null
                onDismissed()
                loadInterstitial()
            }
        }

        analyticsManager.logEvent(
            "ad_shown",
            mapOf("ad_type" to "interstitial")
        )
        ad.show(activity)
    }

    fun showRewarded(activity: Activity, onComplete: () -> Unit) {
        if (subscriptionManager.isSubscribed) {
            onComplete()
            return
        }

        val ad = rewardedAd
        if (ad == null) {
            Log.d(TAG, "No rewarded ad available, proceeding directly")
            onComplete()
            loadRewarded()
            return
        }

        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            // onComplete is not called here; it runs only from the reward listener. Closing the ad
            // before earning the reward therefore never calls onComplete.
            override fun onAdDismissedFullScreenContent() {
                analyticsManager.logEvent(
                    "ad_dismissed",
                    mapOf("ad_type" to "rewarded")
                )
                rewardedAd = null
                loadRewarded()
            }

            // A show failure still calls onComplete, so the caller is not left waiting.
            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                crashReporter.log("Rewarded ad failed to show: ${error.message}")
                rewardedAd = null
                onComplete()
                loadRewarded()
            }
        }

        analyticsManager.logEvent(
            "ad_shown",
            mapOf("ad_type" to "rewarded")
        )
        // The lambda is the reward listener. It alone runs onComplete for a shown rewarded ad.
        ad.show(activity) { rewardItem ->
            analyticsManager.logEvent(
                "ad_reward_earned",
                mapOf("ad_type" to "rewarded")
            )
            Log.d(TAG, "Reward earned: ${rewardItem.amount} ${rewardItem.type}")
            onComplete()
        }
    }
}
