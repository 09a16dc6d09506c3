package forwarding

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * A timeout delegated to another. Use of this class allows one timeout to be substituted with another
 * as the target of a mutable reference.
 */
open class ForwardingTimeout(
    /** The [Timeout] instance to which this instance is currently delegating. */
    @get:JvmName("delegate")
    @set:JvmSynthetic // Keeps the generated setter from clashing with setDelegate below.
    var delegate: Timeout
) : Timeout() {

    /** Sets the delegate to [delegate].  */
    fun setDelegate(delegate: Timeout): ForwardingTimeout =
        apply {
            // Later calls forward to the new delegate; settings made on the previous one are not
            // copied over.
            this.delegate = delegate
        }

    /**
     * Returns the delegate's result rather than this, so chained calls act on the delegate and
     * miss later delegate swaps.
     */
    override fun timeout(timeout: Long): Timeout {
        return delegate.timeout(timeout)
    }

    override fun deadline(duration: Long, unit: TimeUnit): Timeout {
        return delegate.deadline(duration, unit)
    }

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    override fun deadlineNanos(): Long {
        return delegate.deadlineNanos()
    }

    override fun clearTimeout(): Timeout {
        return delegate.clearTimeout()
    }

    override fun clearDeadline(): Timeout {
        return delegate.clearDeadline()
    }

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }
}
