/*
 * Runs a block on an AutoCloseable and closes it afterward, whether the block returns or throws. A
 * null receiver is never closed. If close fails after the block threw, that failure is added as
 * suppressed to the block's exception instead of replacing it. PublishedApi lets the public inline
 * use call the internal closeFinally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package resource

import kotlin.internal.InlineOnly

@PublishedApi
@SinceKotlin("1.2") internal fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    this == null -> {
    }
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}

@SinceKotlin("1.2") @InlineOnly public inline fun <T : AutoCloseable?, R  > T.`use`(block: (T) -> R): R {
    var exception: Throwable? = null

    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        this.closeFinally(exception)
    }
}
