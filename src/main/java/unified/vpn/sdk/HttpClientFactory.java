/*
 * Factory type with no members; ConnectionTokenSource holds one.
 */
package unified.vpn.sdk;

public class HttpClientFactory {
}
