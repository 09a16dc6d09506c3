package unified.vpn.sdk;

/**
 * The client a backend error was raised for.
 */
public interface ClientContext {
}
