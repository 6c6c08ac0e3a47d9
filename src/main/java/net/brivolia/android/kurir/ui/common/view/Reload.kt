package net.brivolia.android.kurir.ui.common.view

/**
 * The user asked for fresh data.
 */
object Reload : ViewEvent
