/*
 * Wraps a list of section id strings as an immutable data value.
 */
package unified.vpn.sdk

data class SectionMeta(val ids: List<String>)
