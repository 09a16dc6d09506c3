/*
 * Generic JSON parsing contract whose implementations may throw any exception.
 */
package unified.vpn.sdk;

public interface ObjectParser {
    <T> T fromJson(String json, Class<T> clazz) throws Exception;
}
