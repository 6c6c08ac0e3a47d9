/*
 * Implements Clock with now() returning wall-clock epoch milliseconds; create() hands out new
 * instances.
 */
package net.brivolia.android.kurir.core.date

import me.fleka.vijesti.core.date.Clock

class DefaultClock : Clock {

    override fun now(): Long {
        return System.currentTimeMillis()
    }

    companion object {

        internal fun create(): Clock = DefaultClock()
    }
}
