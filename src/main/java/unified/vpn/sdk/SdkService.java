/*
 * Marker interface with no members; SdkVpnService implements it.
 */
package unified.vpn.sdk;

public interface SdkService {
}
