/*
 * Interface whose only member is a shared logger with its own tag.
 */
package unified.vpn.sdk;

public interface Tls12Support {

    Logger LOG = Logger.create("Tls12Api19Compat");
}
