/*
 * Holds a per-operation timeout and an absolute deadline, both read from the System.nanoTime clock
 * and set or cleared through chained calls. throwIfReached turns a thread interrupt or a passed
 * deadline into an InterruptedIOException. The timeout value is only stored and read back here.
 */
package forwarding

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * A timeout in nanoseconds and an optional deadline; 0 means no timeout.
 */
open class Timeout {
    private var timeoutNanos = 0L
    private var hasDeadline = false
    private var deadlineNanoTime = 0L

    open fun timeout(timeout: Long): Timeout = apply {
        require(timeout >= 0) { "timeout < 0: $timeout" }
        timeoutNanos = timeout
    }

    open fun timeoutNanos(): Long = timeoutNanos

    open fun hasDeadline(): Boolean = hasDeadline

    open fun deadlineNanos(): Long {
        check(hasDeadline) { "No deadline" }
        return deadlineNanoTime
    }

    open fun deadline(duration: Long, unit: TimeUnit): Timeout = apply {
        require(duration > 0) { "duration <= 0: $duration" }
        hasDeadline = true
        deadlineNanoTime = System.nanoTime() + unit.toNanos(duration)
    }

    open fun clearTimeout(): Timeout = apply { timeoutNanos = 0L }

    open fun clearDeadline(): Timeout = apply { hasDeadline = false }

    @Throws(IOException::class)
    open fun throwIfReached() {
        if (Thread.currentThread().isInterrupted) {
            throw InterruptedIOException("interrupted")
        }
        // Comparing the difference with zero, instead of comparing the two times, still works if
        // nanoTime wraps. A deadline set 5 s ahead throws once 5 s have passed.
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw InterruptedIOException("deadline reached")
        }
    }
}
