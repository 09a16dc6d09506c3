/*
 * Reads and writes per-section metadata through the repository, keyed by section name.
 */
package unified.vpn.sdk

class StoredSectionsMetaUseCase(
    private val configStorageRepository: ConfigStorageRepository
) {
    suspend fun load(sectionDescriptors: List<SectionDescriptor>): Map<String, ConfigSectionMeta?> {
        // associate keeps the last lookup when descriptors share a name, so duplicates collapse to
        // one key.
        return sectionDescriptors.associate { sectionDescriptor ->
            sectionDescriptor.sectionName to configStorageRepository.getSectionMeta(sectionDescriptor.sectionName)
        }
    }

    suspend fun save(sectionsMeta: Map<String, ConfigSectionMeta>) {
        // Each entry is written with its own repository call, in map iteration order.
        sectionsMeta.forEach {
            configStorageRepository.updateSectionMeta(it.key, it.value)
        }
    }
}
