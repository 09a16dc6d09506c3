/*
 * Marker interface for controller listeners. It declares no methods, so implementing it adds no
 * obligations.
 */
package unified.vpn.sdk;

public interface ControllerListener {
}
