/*
 * Keeps section configuration in sync between a remote fetcher, local storage and registered
 * callbacks. Each fetch loads sections, pushes them into a replaying shared flow and saves them to
 * storage. Callbacks registered with start collect a per-request flow that re-reads their sections
 * from storage whenever the shared config changes. A mutex guards per-section observer counts: the
 * first observer launches a loop that refetches on every update call, later observers trigger
 * updates, and the last one to leave cancels the loop.
 */
package unified.vpn.sdk

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

class CarrierConfig internal constructor(
    private val configTokenUseCase: StoredConfigUseCase,
    private val configFetcherUseCase: ConfigFetcherUseCase,
    private val configSettingsUseCase: ConfigSettingsUseCase,
    private val validTokenUseCase: ValidTokenUseCase,
    private val storedSectionsReaderUseCase: StoredSectionsReaderUseCase,
    private val storedSectionsDataUseCase: StoredSectionsDataUseCase,
    private val keyValueStorage: KeyValueStorage
) : ConfigService, CoroutineScope {
    private val logger: Logger = Logger.create("CarrierConfig")
    /**
     * SupervisorJob keeps one failing launched coroutine from cancelling the scope or its other
     * children.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()
    private val mutex = Mutex()
    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and the newest config stays available to
     * late subscribers.
     */
    private val configEvents = MutableSharedFlow<SectionListImpl>(
        replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Collection starts eagerly with the stored sections, so subscribers get saved data before any
     * fetch completes. Equal consecutive lists are dropped.
     */
    private val configFlow: SharedFlow<SectionListImpl> = configEvents
        .onStart { emit(storedSectionsDataUseCase.loadAll()) }
        .distinctUntilChanged()
        .onEach { logger.debug("emit from configObservable: $it") }
        .shareIn(this, SharingStarted.Eagerly, 1)
    /**
     * Without replay or buffer, an update emitted while no observation loop is collecting is
     * discarded.
     */
    private val updateEvents = MutableSharedFlow<Map<String, String>>()

    /**
     * Counts the active section flows that requested each descriptor. The map becoming empty or
     * non-empty stops or starts the observation loop.
     */
    private val observerCounts = ConcurrentHashMap<SectionDescriptor, Int>()
    private val observedSections = ConcurrentHashMap<SectionDescriptor, Unit>()

    /**
     * A placeholder job, so the first startObservationLoop always has a job to cancel.
     */
    private var observationJob: Job = Job()
    private val sectionJobs: MutableMap<ApiCallback<SectionProvider>, Job> = mutableMapOf()

    companion object {
        const val TTL_SECONDS = 15 * 60L
    }

    override fun setDebugConfig(debugConfig: String) {
        keyValueStorage.edit().putString(SdkConfigStore.DEBUG_CONFIG_KEY, debugConfig).apply()
    }

    override fun update(params: Map<String, String>) {
        // Emits in the background so callers never suspend. The loop's collectLatest cancels any
        // fetch still running for earlier params.
        launch {
            updateEvents.emit(params)
        }
    }

    override suspend fun fetch(
        params: Map<String, String>,
        sectionDescriptors: List<SectionDescriptor>
    ): SectionProvider {
        // A one-off fetch that bypasses the observer counts. Its result still reaches current
        // observers through configEvents.
        fetchConfig(params, sectionDescriptors)
        return storedSectionsReaderUseCase.read(sectionDescriptors)
    }

    override fun clearConfigs() {
        launch {
            storedSectionsDataUseCase.clearSectionsData()
            keyValueStorage.edit().putString(SdkConfigStore.DEBUG_CONFIG_KEY, null).apply()
            keyValueStorage.edit().putString(SdkConfigStore.EMBEDDED_CONFIG_KEY, null).apply()
        }
    }

    override fun setEmbeddedConfig(embeddedConfig: String) {
        keyValueStorage.edit().putString(SdkConfigStore.EMBEDDED_CONFIG_KEY, embeddedConfig).apply()
    }

    override fun start(
        params: Map<String, String>,
        sectionDescriptors: List<SectionDescriptor>,
        sectionCallback: ApiCallback<SectionProvider>
    ) {
        // One collection per callback. Cancelling the old job runs its onCompletion, which
        // releases that job's section counts.
        sectionJobs[sectionCallback]?.cancel()
        sectionJobs[sectionCallback] = launch {
            getSectionsFlow(params, sectionDescriptors).collect {
                sectionCallback.success(it)
            }
        }
    }

    override fun stop(sectionCallback: ApiCallback<SectionProvider>) {
        sectionJobs.remove(sectionCallback)?.cancel()
    }

    override fun createSyncSource(): Interceptor = TokenAuthInterceptor(validTokenUseCase)

    override fun reset() {
        configTokenUseCase.clearToken()
    }

    private suspend fun fetchConfig(
        params: Map<String, String>,
        sectionDescriptors: List<SectionDescriptor>
    ) {
        val config = configFetcherUseCase.load(params, sectionDescriptors)
        // Observers are notified before the sections are saved.
        configEvents.emit(config)
        storedSectionsDataUseCase.save(config)
        logger.info("Hermes config updated, check dump")
    }

    private fun getSectionsFlow(
        params: Map<String, String>,
        sectionDescriptors: List<SectionDescriptor>
    ): Flow<SectionProvider> {
        // Stages: narrow to the requested sections, pass only once all are counted, drop repeats,
        // then read a provider from storage.
        return configFlow
            .map {
                it.filterBySections(sectionDescriptors)
            }
            .filter {
                // Side effect: records each requested descriptor as observed.
                // startObservingSections consults this on later registrations.
                sectionDescriptors.forEach { descriptor -> observedSections[descriptor] = Unit }
                // An empty descriptor list always passes, since containsAll of nothing is true.
                observerCounts.keys.containsAll(sectionDescriptors)
            }
            .distinctUntilChanged()
            .onStart {
                startObservingSections(params, sectionDescriptors)
            }
            .onCompletion {
                // Runs on cancellation too, so stopping a callback releases its counts.
                stopObservingSections(sectionDescriptors)
            }.map {
                storedSectionsReaderUseCase.read(sectionDescriptors)
            }
    }

    @VisibleForTesting
    suspend fun startObservationLoop(
        params: Map<String, String>,
        sectionDescriptors: List<SectionDescriptor>
    ) {
        // Cancelling first leaves at most one loop collecting updateEvents.
        observationJob.cancel()
        observationJob = launch(coroutineContext) {
            updateEvents
                .onStart { emit(params) }
                .collectLatest {
                    // Each fetch also covers the sections that later observers added.
                    fetchConfig(it, (sectionDescriptors + observerCounts.keys).distinct())
                }
        }
    }

    private suspend fun startObservingSections(
        params: Map<String, String>,
        sectionDescriptors: List<SectionDescriptor>
    ) {
        mutex.withLock {
            // Read before the counts are incremented, so it means no section had any observer.
            val isFirstEver = observerCounts.isEmpty()
            // only the last descriptor decides whether an update is requested
            var needsUpdate = false
            for (descriptor in sectionDescriptors) {
                // Each iteration overwrites needsUpdate, so the last descriptor decides. Example:
                // counts {A:1}, observedSections empty, request [B, A]. B is new and gives true; A
                // exists and the intersection is empty, giving false, so no update is sent.
                needsUpdate = if (observerCounts.containsKey(descriptor)) {
                    observedSections.keys
                        .intersect(sectionDescriptors.toSet())
                        .isNotEmpty()
                } else {
                    true
                }
                observerCounts[descriptor] = observerCounts.getOrPut(descriptor) { 0 } + 1
            }
            // Later observers only call update. The loop then adds their descriptors through
            // observerCounts.keys.
            if (isFirstEver) {
                startObservationLoop(params, sectionDescriptors)
            } else if (needsUpdate) {
                update(params)
            }
        }
    }

    private suspend fun stopObservingSections(sectionDescriptors: List<SectionDescriptor>) {
        mutex.withLock {
            sectionDescriptors.forEach { descriptor ->
                when (val count = observerCounts[descriptor] ?: 0) {
                    0 -> logger.warning("There aren't any observers for $descriptor section")
                    // Removing the key rather than storing 0 lets the isEmpty check below work.
                    1 -> observerCounts.remove(descriptor)
                    else -> observerCounts[descriptor] = count - 1
                }
            }
            // Once no section has observers the loop stops, and the next registration counts as
            // first ever again.
            if (observerCounts.isEmpty()) {
                observationJob.cancel()
            }
        }
    }
}
