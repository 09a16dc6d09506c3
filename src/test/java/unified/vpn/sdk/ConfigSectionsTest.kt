/*
 * Drives the carrier's config service end to end under Robolectric against a BackendStub. setUp
 * takes the shared storage and Gson from ServiceLocator, seeds two sections and signs a user in,
 * and tearDown resets TimeProvider's offset, clears the controller and stops the stub. The tests
 * cover live delivery through start, stop and update, storing and renewing the config token, how
 * debug and embedded configs rank, tracker bundles, the sync interceptor's retry, and reading a
 * debug file.
 */
package unified.vpn.sdk

import android.os.Bundle
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unified.vpn.sdk.backend.BackendStub
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class ConfigSectionsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Section descriptors and fetch parameters shared by the tests.
     */
    private val servers = SectionDescriptor("servers")
    private val promo = SectionDescriptor("promo")
    private val params = mapOf("country" to "de")
    private lateinit var stub: BackendStub
    private lateinit var controller: ConnectionController
    private lateinit var storage: KeyValueStorage
    private lateinit var gson: Gson

    /** As an app does: the carrier's controller against the backend, and the user signed in. */
    @Before
    fun setUp() {
        EventFacade.initialize(context)
        storage = ServiceLocator.getInstance().get(KeyValueStorage::class.java)
        gson = ServiceLocator.getInstance().get(Gson::class.java)
        stub = BackendStub()
        // Each section gets its content followed by its meta ids; for example, servers holds
        // {"v":1} with ids s1 and s2.
        stub.putSection("servers", "{\"v\":1}", "s1", "s2")
        stub.putSection("promo", "{\"p\":1}", "p1")
        controller = ConnectionController(ClientInfo("carrier", stub.baseUrl()),
            ClientConfig.builder().setMode(ClientConfig.Mode.BINDER).build())
        // Must finish within 10 seconds without a fault, because config tokens are fetched with
        // the signed-in user's token.
        val signIn = VpnClient(controller.backend).authenticate(AuthRequest("firebase", "alice"), Bundle())
        assertTrue(signIn.waitForCompletion(10, TimeUnit.SECONDS))
        assertFalse(signIn.isFaulted)
    }

    @After
    fun tearDown() {
        // Reset so a skewed clock from one test does not leak into the next.
        TimeProvider.offset = 0
        controller.clear()
        stub.stop()
    }

    private fun config() = controller.configService

    /**
     * A service whose TokenRepository reports no user token, under the name that
     * storedToken("anonymous") checks.
     */
    private fun anonymous() =
        ConfigModule.create(controller.backend, gson, TokenRepository { "" }, storage, "anonymous", "1.0", "4.9.0")

    /**
     * Reads the config token stored for a carrier directly from storage; it returns null when none
     * is stored.
     */
    private fun storedToken(carrier: String = "carrier") =
        StoredConfigUseCase(ConfigStorageRepository(storage, carrier, gson)).getToken()

    /**
     * Fetches one section synchronously, and the !! fails with NullPointerException if the
     * response lacks that section.
     */
    private fun fetch(service: ConfigService, section: SectionDescriptor = servers) =
        runBlocking { service.fetch(params, listOf(section)) }.findSection(section)!!

    /**
     * One 10-second deadline covers all polls. Non-matching items are consumed and dropped, and a
     * timeout yields null, which fails assertNotNull.
     */
    private fun <T> awaitOne(queue: LinkedBlockingQueue<T>, matches: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val item = queue.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            assertNotNull("no matching delivery in time", item)
            if (matches(item!!)) return item
        }
    }

    /**
     * Queues each successful delivery; a failure throws AssertionError.
     */
    private fun collector(deliveries: LinkedBlockingQueue<SectionProvider>) = object : ApiCallback<SectionProvider> {
        override fun success(response: SectionProvider) { deliveries.add(response) }
        override fun failure(e: VpnException) = throw AssertionError(e)
    }

    @Test
    fun startDeliversSectionsUntilStoppedAndFetchReturnsThem() {
        val service = config()
        val deliveries = LinkedBlockingQueue<SectionProvider>()
        val promos = LinkedBlockingQueue<SectionProvider>()
        val callback = collector(deliveries)
        service.start(params, listOf(servers), callback)
        // Earlier deliveries with other content are skipped until {"v":1} arrives.
        val first = awaitOne(deliveries) { it.findSection(servers)?.content == "{\"v\":1}" }
        assertEquals(listOf("s1", "s2"), first.findSection(servers)!!.meta.ids)
        // A later observer of another section gets that section fetched too.
        val promoCallback = collector(promos)
        service.start(params, listOf(promo), promoCallback)
        val promoted = awaitOne(promos) { it.findSection(promo)?.content == "{\"p\":1}" }
        assertEquals(listOf("p1"), promoted.findSection(promo)!!.meta.ids)
        service.stop(promoCallback)

        stub.putSection("servers", "{\"v\":2}", "s3")
        // The servers callback is still registered, so this refetch reaches it with {"v":2}.
        service.update(params)
        val second = awaitOne(deliveries) { it.findSection(servers)?.content == "{\"v\":2}" }
        assertEquals(listOf("s3"), second.findSection(servers)!!.meta.ids)

        // After stop, the {"v":3} update must still show up in fetch but never reach the stopped
        // callback.
        service.stop(callback)
        stub.putSection("servers", "{\"v\":3}", "s4")
        service.update(params)
        val fetched = runBlocking { service.fetch(params, listOf(servers, promo)) }
        assertEquals("{\"v\":3}", fetched.findSection(servers)!!.content)
        assertEquals(listOf("s4"), fetched.findSection(servers)!!.meta.ids)
        assertEquals("{\"p\":1}", fetched.findSection(promo)!!.content)
        // Gives any stray late delivery time to arrive before checking that none carries {"v":3}.
        Thread.sleep(200)
        assertTrue(deliveries.none { it.findSection(servers)?.content == "{\"v\":3}" })
    }

    @Test
    fun configTokenIsStoredReusedAndRenewed() {
        val service = config()
        fetch(service)
        val first = storedToken()!!.token
        // A second fetch reuses the stored token instead of getting a new one.
        fetch(service)
        assertEquals(first, storedToken()!!.token)

        // (TTL + 60) * 1000 treats TTL as seconds and moves the clock one minute past it, in
        // milliseconds, so the stored token looks expired.
        TimeProvider.offset = (BackendStub.TTL + 60) * 1000
        fetch(service)
        val renewed = storedToken()!!.token
        assertNotEquals(first, renewed)
        // The backend's Date headers measured the offset again.
        assertTrue(abs(TimeProvider.offset) < 5_000)

        // After the stub expires its tokens, the fetch still returns the new content and stores a
        // fresh token.
        stub.expireTokens()
        stub.putSection("servers", "{\"v\":2}", "s3")
        assertEquals("{\"v\":2}", fetch(service).content)
        assertNotEquals(renewed, storedToken()!!.token)

        service.reset()
        assertNull(storedToken())

        val anonymous = anonymous()
        // With no user token, the service returns the section with empty content and stores no
        // token.
        assertEquals("", fetch(anonymous).content)
        assertNull(storedToken("anonymous"))
    }

    @Test
    fun debugConfigWinsEmbeddedFillsInAndClearBlanksThem() {
        val service = config()
        val anonymous = anonymous()
        // The embedded config lives in the shared storage. The anonymous service got nothing from
        // the backend and falls back to it, while the signed-in service keeps the backend's
        // {"v":1}.
        service.setEmbeddedConfig(whoami("embedded", "e1"))
        assertEquals("{\"v\":1}", fetch(service).content)
        val embedded = fetch(anonymous)
        assertEquals("{\"from\":\"embedded\"}", embedded.content)
        assertEquals(listOf("e1"), embedded.meta.ids)

        // A debug config overrides even the backend's answer.
        service.setDebugConfig(whoami("debug", "d1"))
        val debug = fetch(service)
        assertEquals("{\"from\":\"debug\"}", debug.content)
        assertEquals(listOf("d1"), debug.meta.ids)

        service.clearConfigs()
        val store = SdkConfigStore(storage)
        // Polls until the cleared embedded config shows in storage before checking the rest.
        SdkStartTest.waitFor { store.getEmbeddedConfig().isEmpty() }
        assertEquals("", store.getEmbeddedConfig())
        assertEquals("", store.getDebugConfig())
        val repository = ConfigStorageRepository(storage, "carrier", gson)
        assertEquals("", runBlocking { repository.getSectionData("servers") })
        assertEquals(emptyList<String>(), runBlocking { repository.getSectionMeta("servers") }!!.ids)
    }

    @Test
    fun trackersKeepRequestAndResponseBundles() {
        // Both trackers fill an api_request and an api_response bundle, and the request's
        // api_content includes the tracked values, such as "version":"7" for section version 7.
        val checked = RequestOptions(Bundle())
        TrackingEventFactory.createDestParamsTracker(mapOf("configs" to "asked")).parse(checked, null)
        assertEquals(setOf("api_response", "api_request"), checked.bundles.keys)
        assertTrue(checked.bundles["api_request"]!!.getString("api_content")!!.contains("asked"))
        val section = RequestOptions(Bundle())
        TrackingEventFactory.createSectionTracker("servers", "7").parse(section, null)
        assertTrue(section.bundles["api_request"]!!.getString("api_content")!!.contains("\"version\":\"7\""))
    }

    /**
     * A whoami-style JSON with one servers section whose meta id and value name its source, plus
     * request_interval 60.
     */
    private fun whoami(from: String, id: String) =
        "{\"sections\":{\"servers\":{\"meta\":{\"id\":\"$id\"},\"value\":{\"from\":\"$from\"}}},\"request_interval\":60}"

    @Test
    fun syncSourceAuthorizesAndRetriesOnUnauthorized() {
        // The sync source runs as an OkHttp interceptor, and the first call through it stores a
        // token.
        val client = OkHttpClient.Builder().addInterceptor(config().createSyncSource()).build()
        val check = Request.Builder().url(stub.baseUrl() + "/config/check").build()
        client.newCall(check).execute().use { assertEquals(200, it.code) }
        val first = storedToken()!!.token

        // After expiry the same call still answers 200, because the interceptor gets a new token,
        // retries and stores the new token.
        stub.expireTokens()
        client.newCall(check).execute().use { assertEquals(200, it.code) }
        assertNotEquals(first, storedToken()!!.token)
    }

    @Test
    fun debugFileIsReadFromExternalFilesDir() {
        val reader = DebugFileConfigFetcherUseCase(ExternalFileLocator(context), storage)
        // Returns null until whoami.json exists in the app's external files dir, then returns the
        // file's text unchanged.
        assertNull(runBlocking { reader.getDebugCdmsConfig() })
        File(context.getExternalFilesDir(null), "whoami.json").writeText(whoami("file", "f1"))
        assertEquals(whoami("file", "f1"), runBlocking { reader.getDebugCdmsConfig() })
    }
}
