package me.fleka.vijesti.core.date

/**
 * The time source of the caches and of DefaultClock: milliseconds since the epoch.
 */
interface Clock {

    fun now(): Long
}
