/*
 * Refreshes stored config sections on the IO dispatcher, then returns whatever the store holds for
 * the requested sections. A parsed debug config takes priority. Otherwise the stored versions go
 * to the remote loader, and if that returns null an embedded config is parsed as a fallback.
 * Remote results go through processConfig, which saves the ttl and section ids and fetches only
 * sections with a non-empty version. Debug and fallback configs carry their content inline, so
 * each section is written after processConfig runs. One Bundle with a fresh attempt id is passed
 * to the loader and section-fetch calls of a single load.
 */
package unified.vpn.sdk

import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

internal class ConfigFetcherUseCase(
    private val configSettingsUseCase: ConfigSettingsUseCase,
    private val configDataLoaderUseCase: ConfigDataLoaderUseCase,
    private val sectionsFetcherUseCase: SectionsFetcherUseCase,
    private val storedSectionsVersionUseCase: StoredSectionsVersionUseCase,
    private val storedSectionsMetaUseCase: StoredSectionsMetaUseCase,
    private val storedSectionsReaderUseCase: StoredSectionsReaderUseCase,
    private val embeddedDebugConfigFetcher: SdkConfigStore,
    private val sectionListMaker: SectionListMaker
) {

    /**
     * The final read does not depend on which branch ran: if every source is null, the caller
     * still gets the sections already stored.
     */
    suspend fun load(
        externalLabels: Map<String, String>,
        sections: List<SectionDescriptor>
    ): SectionListImpl = withContext(Dispatchers.IO) {

        // A new random attempt id on each load gives every downstream call of this run the same
        // tag.
        val logCarrier: Bundle = Bundle()
        logCarrier.putString("attempt_id", UUID.randomUUID().toString())


        val debugConfig = embeddedDebugConfigFetcher.getDebugConfig()
        val debugSections = sectionListMaker.parseSectionList( debugConfig )

        // A non-null debug parse skips both the remote request and the embedded fallback.
        if(debugSections != null)
        {
            Log.d("whoami_embedded","working with whoami.json")
            processWithFallbackAndDebugConfigs( debugSections ,logCarrier)
        }
        else{
            Log.d("whoami_embedded","working with load sections")

            // The versions already stored for the requested sections are handed to the remote
            // loader.
            val versions: Map<String, String> = storedSectionsVersionUseCase.load(sections)




            val configDetails = configDataLoaderUseCase.load(
                externalLabels,
                logCarrier,
                versions
            )

            // When the loader returns null, the embedded config is parsed and processed instead.
            if ( configDetails != null ) {
                processConfig(configDetails.configs, logCarrier, configDetails.ttl)
            } else {
                Log.d("whoami_embedded","working with fallback as response == null")
                val embeddedConfig = embeddedDebugConfigFetcher.getEmbeddedConfig()
                val pairTtlConfig = sectionListMaker.parseSectionList( embeddedConfig )
                processWithFallbackAndDebugConfigs(pairTtlConfig, logCarrier)
            }
        }

        val result = storedSectionsReaderUseCase.read(sections)
        Log.d("whoami","SectionList result : $result")

        result
    }


    /**
     * The ttl is saved before configs are examined, so it is stored even when configs is null or
     * yields no versions.
     */
    private suspend fun processConfig(
        configs: Map<String, ConfigDataSection>?,
        logCarrier: Bundle,
        ttl: Long
    ) {
        configSettingsUseCase.save(
            ConfigSettings(
                ttl = ttl
            )
        )
        val sections = mutableMapOf<String, String>()
        val ids = mutableMapOf<String, ConfigSectionMeta>()
        // Example: a with version "3" and ids [x], plus b with version "" and ids null, gives
        // sections {a: "3"} and ids {a: [x]}; b is left out of both.
        configs?.forEach { (sectionName, meta) ->
            meta.version?.let { version ->
                if (version.isNotEmpty()) {
                    sections[sectionName] = version
                }
            }
            meta.ids?.let { it ->
                ids[sectionName] = ConfigSectionMeta(it)
            }
        }
        // Metadata is saved before any fetch, and only when at least one section carried ids.
        if (ids.isNotEmpty()) {
            storedSectionsMetaUseCase.save(ids)
        }
        // With no non-empty versions there is nothing to fetch, so loadSections is not called.
        if (sections.isEmpty()) {
            return
        }

        sectionsFetcherUseCase.loadSections(logCarrier, sections)
    }

    // first is the ttl, second the parsed section list
    private suspend fun processWithFallbackAndDebugConfigs(pairTtlConfig: Pair<Long, SectionListImpl>?,logCarrier : Bundle )
    {
        // A null parse writes nothing, not even the ttl.
        if(pairTtlConfig == null)
        {
            return
        }

        Log.d("whoami_embedded","pairTtlConfig != null is true")
        val sectionList = pairTtlConfig.second

        // Every version is null, so processConfig stores the ttl and ids and then returns before
        // loadSections; the content is written by the loop below instead.
        val result = sectionList.sectionsMap.mapValues { (_, sectionData) ->
            ConfigDataSection(
                error = null,
                version = null,
                ids = sectionData.meta.ids
            )
        }

        processConfig(result,logCarrier,pairTtlConfig.first)

        // Each section's inline content goes to loadSection after its ids have already been saved.
        sectionList.sectionsMap.forEach{ (sectionName,sectionData) ->
            sectionsFetcherUseCase.loadSection(sectionName,sectionData.content)
        }

        Log.d("whoami_embedded","from file parsed : $sectionList")
    }

}
