/*
 * Brings locally stored config sections up to the versions the caller expects. loadSections
 * compares each stored version with the wanted one. Only when they differ and the loader returns
 * content does it save the new version and then the data. loadSection writes the given content
 * directly, with no version check.
 */
package unified.vpn.sdk

import android.os.Bundle

internal class SectionsFetcherUseCase(
    private val sectionVersionLoaderUseCase: SectionVersionLoaderUseCase,
    private val configStorageRepository: ConfigStorageRepository
) {
    suspend fun loadSections(analyticsBundle: Bundle, map: Map<String, String>) {
        map.forEach { entry ->
            val section = entry.key
            val expVersion = entry.value

            // A failure on one section does not stop the remaining ones
            runCatching {
                // Skips the fetch when the stored version already equals the expected one.
                if (configStorageRepository.getSectionVersion(section) == expVersion)
                    return@forEach
                // A null result from the loader leaves both the stored version and the data
                // unchanged for this section.
                val sectionConfig = sectionVersionLoaderUseCase.load(analyticsBundle, section, expVersion)
                    ?: return@forEach
                configStorageRepository.updateSectionVersion(section, expVersion)
                configStorageRepository.updateSectionData(section, sectionConfig)
            }
        }
    }

    suspend fun loadSection(section: String, content: String) {
        configStorageRepository.updateSectionData(section, content)
    }
}
