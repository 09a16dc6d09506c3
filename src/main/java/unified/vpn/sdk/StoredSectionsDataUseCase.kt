/*
 * Wraps the config storage repository for section data. It can load every stored section, falling
 * back to an empty list, and save them back. It can read single sections by descriptor, or reset
 * each section's data and meta.
 */
package unified.vpn.sdk

class StoredSectionsDataUseCase(private val configStorageRepository: ConfigStorageRepository) {

    /**
     * Only sections returned by loadAll are reset, so a section absent from the stored list keeps
     * its data.
     */
    suspend fun clearSectionsData() {
        val allSectionData = loadAll()
        val iterator = allSectionData.sectionsMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            configStorageRepository.updateSectionData(
                entry.value.name,
                ""
            )
            configStorageRepository.updateSectionMeta(
                entry.value.name,
                ConfigSectionMeta(emptyList())
            )
        }
    }

    suspend fun loadAll(): SectionListImpl {
        return configStorageRepository.loadSections() ?: SectionListImpl(emptyMap())
    }

    suspend fun save(allSectionsData: SectionListImpl) {
        this.configStorageRepository.saveSections(allSectionsData)
    }

    suspend fun load(sections: List<SectionDescriptor>): Map<String, String> {
        // Descriptors that share a section name collapse into one map entry, and the last one
        // wins.
        return sections.associate { section -> section.sectionName to configStorageRepository.getSectionData(section.sectionName) }
    }
}
