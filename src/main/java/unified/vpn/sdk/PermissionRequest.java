/*
 * Request type that declares no fields or methods.
 */
package unified.vpn.sdk;

public class PermissionRequest {
}
