/*
 * Combines stored section contents and metadata into one section list, keyed by section name.
 */
package unified.vpn.sdk

class StoredSectionsReaderUseCase(
    private val storedSectionsDataUseCase: StoredSectionsDataUseCase,
    private val storedSectionsMetaUseCase: StoredSectionsMetaUseCase,
) {
    suspend fun read(sectionDescriptors: List<SectionDescriptor>): SectionListImpl {
        val sectionsData = storedSectionsDataUseCase.load(sectionDescriptors)
        val sectionsMeta = storedSectionsMetaUseCase.load(sectionDescriptors)

        // Only names in the data map appear, so metadata for a section with no loaded data is
        // dropped.
        return SectionListImpl(
            sectionsData.mapValues { (sectionName, data) ->
                val meta = sectionsMeta[sectionName]
                SectionData(
                    name = sectionName,
                    content = data,
                    meta = if (meta != null) {
                        SectionMeta(ids = meta.ids)
                    } else {
                        // A section with no stored metadata gets an empty id list instead of a
                        // null meta.
                        SectionMeta(ids = emptyList())
                    }
                )
            }
        )
    }
}
