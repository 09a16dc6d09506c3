/*
 * Holds no state or behaviour. ClientHeaders and ConnectionManager only keep a reference to it.
 */
package unified.vpn.sdk;

public class CarrierListener {
}
