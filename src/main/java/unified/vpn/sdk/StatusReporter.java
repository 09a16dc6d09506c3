/*
 * An interface with no methods, usable only as a type.
 */
package unified.vpn.sdk;

public interface StatusReporter {
}
