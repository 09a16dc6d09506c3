/*
 * String values that name the OK and UNLIMITED statuses.
 */
package unified.vpn.sdk;

public interface StatusConstants {
    String STATUS_OK = "OK";
    String STATUS_UNLIMITED = "UNLIMITED";
}
