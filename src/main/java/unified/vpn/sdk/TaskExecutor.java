/*
 * Declares a class with no fields or methods of its own.
 */
package unified.vpn.sdk;

public class TaskExecutor {
}
