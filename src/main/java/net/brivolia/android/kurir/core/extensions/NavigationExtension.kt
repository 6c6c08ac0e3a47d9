/*
 * Checks whether a destination or any of its parent graphs has the given id.
 */
package net.brivolia.android.kurir.core.extensions

import androidx.annotation.IdRes
import androidx.navigation.NavDestination

fun NavDestination.matchDestination(@IdRes destId: Int): Boolean = generateSequence(this) { it.parent }.any { it.id == destId }
