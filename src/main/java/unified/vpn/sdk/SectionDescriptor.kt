/*
 * Open class naming one section; toString shows only that name.
 */
package unified.vpn.sdk

open class SectionDescriptor(
    val sectionName: String
) {
    override fun toString(): String {
        return "SectionDescriptor(sectionName='$sectionName')"
    }
}
