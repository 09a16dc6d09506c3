/*
 * Pairs a section's name and raw content with its metadata.
 */
package unified.vpn.sdk

data class SectionData(
    val name: String,
    val content: String,
    val meta: SectionMeta
)
