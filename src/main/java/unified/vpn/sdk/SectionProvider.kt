/*
 * Declares a string-keyed map of sections and a lookup by descriptor that may find none.
 */
package unified.vpn.sdk

interface SectionProvider {
    val sections: Map<String, SectionData>
    fun findSection(sectionDescriptor: SectionDescriptor): SectionData?
}
