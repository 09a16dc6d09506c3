package unified.vpn.sdk

/**
 * Holds section identifiers in the order given; duplicates are kept.
 */
internal data class SectionMeta(val ids: List<String>)
