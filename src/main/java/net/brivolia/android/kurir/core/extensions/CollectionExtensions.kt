/*
 * True when a collection or string is neither null nor empty, callable from Kotlin or Java.
 */
package net.brivolia.android.kurir.core.extensions

fun Collection<*>?.isNotNullNorEmpty(): Boolean = !isNullOrEmpty()

fun isNotNullNorEmpty(value: String?): Boolean = value.isNotNullNorEmpty()

/**
 * The extension above already compiles to a static isNotNullNorEmpty(Collection), so this overload
 * needs another JVM name.
 */
@JvmName("isCollectionNotNullNorEmpty")
fun isNotNullNorEmpty(collection: Collection<*>?): Boolean = collection.isNotNullNorEmpty()
