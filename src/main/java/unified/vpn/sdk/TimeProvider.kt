package unified.vpn.sdk

/**
 * How far the backend's clock is ahead of this device's, in milliseconds.
 */
object TimeProvider {
    @Volatile
    var offset: Long = 0L

    fun timeOffset(): Long = offset
}
