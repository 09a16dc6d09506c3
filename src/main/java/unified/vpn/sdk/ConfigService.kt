/*
 * Contract for a carrier's remote-config sections. fetch suspends until a SectionProvider is
 * ready, while start and stop pass sections through an ApiCallback. createSyncSource returns an
 * OkHttp Interceptor.
 */
package unified.vpn.sdk

import okhttp3.Interceptor

/**
 * The remote-config sections of one carrier.
 */
interface ConfigService {
    fun setDebugConfig(debugConfig: String)
    fun update(params: Map<String, String>)
    suspend fun fetch(params: Map<String, String>, sectionDescriptors: List<SectionDescriptor>): SectionProvider
    fun clearConfigs()
    fun setEmbeddedConfig(embeddedConfig: String)
    fun start(params: Map<String, String>, sectionDescriptors: List<SectionDescriptor>, sectionCallback: ApiCallback<SectionProvider>)
    fun stop(sectionCallback: ApiCallback<SectionProvider>)
    fun createSyncSource(): Interceptor
    fun reset()
}
