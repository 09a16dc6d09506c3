/*
 * Holds a map of SectionData keyed by section name, read from the "sections_map" JSON key. It
 * serves this map through SectionProvider, finds a section by a descriptor's sectionName and can
 * narrow the map to chosen names.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class SectionListImpl(
    @SerializedName("sections_map")
    val sectionsMap: Map<String, SectionData>
) : SectionProvider {

    override val sections: Map<String, SectionData>
        get() = sectionsMap

    override fun findSection(sectionDescriptor: SectionDescriptor): SectionData? {
        return sectionsMap[sectionDescriptor.sectionName]
    }

    /**
     * Returns a new instance and leaves this one unchanged; descriptor names with no matching key
     * are skipped, and an empty list gives an empty map.
     */
    fun filterBySections(sectionDescriptors: List<SectionDescriptor>): SectionListImpl {
        val sectionNames = sectionDescriptors.map { it.sectionName }.toSet()
        return SectionListImpl(
            sectionsMap.filterKeys { key ->
                sectionNames.contains(key)
            }
        )
    }

    fun isEmpty(): Boolean {
        return sectionsMap.isEmpty()
    }
}
