/*
 * Keeps a small pool of preloaded native ads for users who are not subscribed, hands them out one
 * at a time and refills the pool after each handout. loadSingleAd raises loadingCount before each
 * request, and the success and failure callbacks lower it. preloadAds uses that count to top the
 * pool up to a target. consumeAd moves an ad from the pool into activeAds, and releaseAllAds
 * destroys both lists.
 */
package com.cyvizo.renderer.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NativeAdLoader @Inject constructor(
    @ApplicationContext private val context: Context,
    private val subscriptionManager: SubscriptionManager
) {
    companion object {
        private const val TAG = "NativeAdLoader"
        private const val POOL_SIZE = 5
    }

    private val adPool: MutableList<NativeAd> = mutableListOf()
    private val activeAds: MutableList<NativeAd> = mutableListOf()
    private var loadingCount = 0

    fun consumeAd(): NativeAd? {
        if (subscriptionManager.isSubscribed) return null

        // The returned ad moves to activeAds so that releaseAllAds can destroy it later, and one
        // replacement load starts to keep the pool full.
        return adPool.firstOrNull()?.also { ad ->
            adPool.remove(ad)
            activeAds.add(ad)
            loadSingleAd()
        }
    }

    fun preloadAds(count: Int = POOL_SIZE) {
        if (subscriptionManager.isSubscribed) return

        // Ads still loading count toward the target, so repeated calls do not over-request; with
        // count 5, 2 pooled and 1 loading, needed is 2.
        val needed = count - adPool.size - loadingCount
        if (needed <= 0) return

        repeat(needed) {
            loadSingleAd()
        }
    }

    /**
     * Requests still in flight are not cancelled here, so their ads can land in the emptied pool
     * afterwards.
     */
    fun releaseAllAds() {
        adPool.forEach { it.destroy() }
        adPool.clear()
        activeAds.forEach { it.destroy() }
        activeAds.clear()
    }

    private fun loadSingleAd() {
        // The count is raised before the request so preloadAds sees pending loads.
        loadingCount++
        val adLoader = AdLoader.Builder(
            context,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        )
            .forNativeAd { ad ->
                adPool.add(ad)
                loadingCount--
                Log.d(TAG, "Native ad loaded (pool size: ${adPool.size})")
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    loadingCount--
                    Log.d(TAG, "Native ad failed to load: ${error.message}")
                }
            })
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }
}
