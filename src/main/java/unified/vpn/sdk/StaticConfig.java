/*
 * An empty public class with no members of its own.
 */
package unified.vpn.sdk;

public class StaticConfig {
}
