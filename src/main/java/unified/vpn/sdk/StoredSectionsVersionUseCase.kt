/*
 * Maps each described section name to its stored version string; for duplicate names the last
 * lookup wins.
 */
package unified.vpn.sdk

class StoredSectionsVersionUseCase(
    private val configStorageRepository: ConfigStorageRepository
) {
    suspend fun load(sectionDescriptors: List<SectionDescriptor>): Map<String, String> {
        return sectionDescriptors.associate { sectionDescriptor ->
            sectionDescriptor.sectionName to configStorageRepository.getSectionVersion(sectionDescriptor.sectionName)
        }
    }
}
