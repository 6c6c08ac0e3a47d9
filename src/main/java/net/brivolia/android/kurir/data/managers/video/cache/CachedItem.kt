/*
 * Pairs a cached value with when it was stored, for expiry checks.
 */
package net.brivolia.android.kurir.data.managers.video.cache

import java.util.Date

data class CachedItem<T>(
    val item: T,
    val createdAt: Date
)
