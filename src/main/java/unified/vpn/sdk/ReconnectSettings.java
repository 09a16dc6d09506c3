/*
 * Holds no fields or methods; SdkApi.initialize registers one instance in ServiceLocator.
 */
package unified.vpn.sdk;

public class ReconnectSettings {
}
