/*
 * Policy type with no fields or methods; ConnectionStrategy holds one instance.
 */
package unified.vpn.sdk;

public class DefaultPolicy {
}
