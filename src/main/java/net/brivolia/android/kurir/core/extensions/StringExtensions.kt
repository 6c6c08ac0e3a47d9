/*
 * Null-safe emptiness checks for strings and lists, plus conversion of a String into an Editable.
 */
package net.brivolia.android.kurir.core.extensions

import android.text.Editable

fun String?.isNotNullNorEmpty(): Boolean = !isNullOrEmpty()

fun isNotNullNorEmpty(list: List<*>?): Boolean = !list.isNullOrEmpty()

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
