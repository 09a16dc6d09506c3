/*
 * BackendClient returns one of these to cancel its pending HTTP call.
 */
package unified.vpn.sdk;

public interface Cancellable {
    void cancel();
}
