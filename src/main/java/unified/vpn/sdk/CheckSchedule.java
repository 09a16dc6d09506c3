/*
 * Holds two long values, fixed at construction and exposed as public final fields.
 */
package unified.vpn.sdk;

public class CheckSchedule {
    public final long first;
    public final long second;

    public CheckSchedule(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
