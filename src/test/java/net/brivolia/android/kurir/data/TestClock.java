package net.brivolia.android.kurir.data;

import me.fleka.vijesti.core.date.Clock;

/**
 * The wall clock moved on by an offset (the caches stamp entries with the wall clock).
 */
class TestClock implements Clock {

    long offsetMillis;

    @Override
    public long now() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
