/*
 * Holds no state or behavior; SdkApi.initialize registers one instance in ServiceLocator.
 */
package unified.vpn.sdk;

public class SignatureVerifier {
}
