/*
 * Two VPN states; VpnStateChangedEvent parcels them by name().
 */
package unified.vpn.sdk;

public enum VpnState {
    IDLE,
    CONNECTED
}
