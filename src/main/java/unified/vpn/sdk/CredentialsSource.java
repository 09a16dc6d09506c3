package unified.vpn.sdk;

/**
 * Marker interface with no methods; CredentialsContentProvider holds one instance.
 */
public interface CredentialsSource {
}
