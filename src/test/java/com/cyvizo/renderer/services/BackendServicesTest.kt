/*
 * Runs the template, attestation, in-memory loading and payment code against TestBackend's API
 * under Robolectric, with each test wrapping its suspend calls in runBlocking. Every test instance
 * builds its repositories and download manager from the same api and application context. The
 * attestation tests build their own KeystoreManager, so one keystore both makes the attested key
 * or key pair and imports what comes back. Tests that change server state work only on the order
 * or challenge they created themselves.
 */
package com.cyvizo.renderer.services

import com.cyvizo.renderer.TestBackend
import com.cyvizo.renderer.analytics.PerfTracer
import com.cyvizo.renderer.billing.GooglePlayBillingManager
import com.cyvizo.renderer.data.repository.PlanRepository
import com.cyvizo.renderer.data.repository.TemplateRepository
import com.cyvizo.renderer.data.local.MemoryTemplateLoader
import com.cyvizo.renderer.data.local.TemplateDownloadManager
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.security.AttestationClient
import com.cyvizo.renderer.security.KeystoreManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

/** The data and security services against the backend stand-in, built as the Dagger component builds them. */
@RunWith(RobolectricTestRunner::class)
class BackendServicesTest {
    private val api = TestBackend.api
    private val context = RuntimeEnvironment.getApplication()
    private val templates = TemplateRepository(api, TemplateDownloadManager(context, api, PerfTracer(), AnalyticsManager()))
    private val plans = PlanRepository(api)

    @Test fun templatesCategoriesAndSearch() = runBlocking {
        val categories = templates.getCategories()
        assertEquals(listOf("love", "birthday", "travel", "festival", "anniversary"), categories.map { it.slug })
        assertEquals(4, categories.single { it.slug == "festival" }.templateCount)
        // Page 1 of size 5 must be full and report that more follow.
        val (page1, more) = templates.getTemplates(page = 1, pageSize = 5)
        assertEquals(5, page1.size)
        assertTrue(more)
        // Page 5 of size 5 covers positions 21 to 25, so getting only "t21" and no further page
        // pins the total at exactly 21 templates.
        val (page5, more5) = templates.getTemplates(page = 5, pageSize = 5)
        assertEquals(listOf("t21"), page5.map { it.id })
        assertFalse(more5)
        // The thumbnail URL comes back absolute, built on the local server's address, so the
        // client can fetch it without adding a base.
        assertTrue(page1.first().thumbnailUrl!!.startsWith("http://127.0.0.1:"))
        assertEquals(listOf("t07", "t08", "t09"), templates.getTemplatesByCategory("travel").first.map { it.id })
        assertEquals(listOf("t10"), templates.searchTemplates("diwali").first.map { it.id })
        assertTrue(templates.searchTemplates("no such thing").first.isEmpty())
    }

    @Test fun attestedKeyDecryptsTheTemplatePackage() = runBlocking {
        val keystore = KeystoreManager()
        // Because the same keystore is later used to import the key, the key obtained through
        // attestation stays usable here; 32 bytes means an AES-256 key.
        val key = AttestationClient(api, keystore, PerfTracer()).attestAndGetKey("t03").keyBytes
        assertEquals(32, key.size)
        val template = templates.getTemplate("t03")
        // The sealed package is fetched from the URL the template itself reports, not from a
        // hard-coded path.
        val sealed = api.downloadFile(template.encryptedTemplateUrl!!).body()!!.bytes()
        val zip = keystore.decryptAesGcm(keystore.importAesKey(key, "t03"), sealed)
        // generateSequence stops at the first null nextEntry, so this lists every entry name in
        // archive order.
        val names = ZipInputStream(ByteArrayInputStream(zip)).use { z -> generateSequence { z.nextEntry?.name }.toList() }
        assertEquals("template.json", names.first())
        // The package must hold exactly one slots/ entry per image the template declares.
        assertEquals(template.imageCount, names.count { it.startsWith("slots/") })
    }

    @Test fun eachTemplateInMemoryKeepsItsOwnAudio() = runBlocking {
        val downloads = TemplateDownloadManager(context, api, PerfTracer(), AnalyticsManager())
        val loader = MemoryTemplateLoader(context, api, downloads, KeystoreManager(), PerfTracer())
        // Two downloaded template packages, each with its own music.
        for ((id, music) in listOf("a" to "first song", "b" to "second song")) {
            // Each package is written as cacheDir/templates/<id>.zip, the place the loader is
            // expected to read for that id.
            java.util.zip.ZipOutputStream(java.io.File(context.cacheDir, "templates").apply { mkdirs() }.resolve("$id.zip").outputStream()).use {
                it.putNextEntry(java.util.zip.ZipEntry("audio/music.m4a"))
                it.write(music.toByteArray())
            }
        }
        val first = loader.loadTemplateToMemory("a", "")!!
        val second = loader.loadTemplateToMemory("b", "")!!
        // If both templates shared one extracted audio path, the second load would overwrite the
        // first, and this read would give "second song".
        assertEquals("first song", java.io.File(first.audioPath!!).readText())
        assertEquals("second song", java.io.File(second.audioPath!!).readText())
    }

    @Test fun aChallengeIsGoodForOneKeyOnly() = runBlocking {
        val keystore = KeystoreManager()
        val challenge = api.getAttestationChallenge().data.challenge
        // The hex challenge becomes bytes two digits at a time, so "0aff" gives 0x0a and then
        // 0xff, which toByte turns into -1.
        val chain = keystore.generateAttestationKeyPair(challenge.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
        val request = com.cyvizo.renderer.security.AttestationKeyRequest(
            chain.map { android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP) }, "t01")
        // The first request uses up the challenge.
        api.getEncryptedKey(request)
        try {
            // Sending the identical request again must be refused with HTTP 403, which Retrofit
            // raises as an HttpException.
            api.getEncryptedKey(request)
            fail("a used challenge was accepted")
        } catch (e: HttpException) {
            assertEquals(403, e.code())
        }
    }

    @Test fun ordersStayUnpaidUntilPaid() = runBlocking {
        val plan = plans.getPlans().first()
        assertEquals(true, plans.paymentsEnabled)
        val order = plans.createPaymentOrder(plan.id, plan.currency)
        assertTrue(order.isUpiIntent)
        // The order is charged the plan's discounted price, not its full price.
        assertEquals(plan.discountedPrice, order.amount)
        assertEquals("pending", plans.getOrderStatus(order.orderId).status)
        // A pending order is not terminal, so a caller polling the status would keep polling.
        assertFalse(plans.getOrderStatus(order.orderId).isTerminal)
        // The payment is marked on the server directly, as if paid outside the app; the next
        // status read must then report success.
        TestBackend.server.markOrderPaid(order.orderId)
        assertTrue(plans.getOrderStatus(order.orderId).isPaymentSuccessful)
        // This token was never marked paid, so verification must fail even though the product and
        // package name are given.
        assertFalse(plans.verifyGooglePlayPurchase("o", "token-unpaid", "cyvizo_monthly_premium", "com.cyvizo.renderer").verified)
    }

    @Test fun googlePlayBillingIsUnavailableHere() = runBlocking {
        val billing = GooglePlayBillingManager(context)
        // Under Robolectric, billing yields empty product and purchase lists rather than failing.
        assertTrue(billing.queryProducts().isEmpty())
        assertTrue(billing.queryPurchases().isEmpty())
    }
}
