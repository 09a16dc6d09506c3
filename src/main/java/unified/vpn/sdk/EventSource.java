package unified.vpn.sdk;

/**
 * Something events can be observed from.
 */
public interface EventSource {
}
