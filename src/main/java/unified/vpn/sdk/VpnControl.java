/*
 * An interface with no methods; it serves only as a type.
 */
package unified.vpn.sdk;

public interface VpnControl {
}
