package net.brivolia.android.kurir.ui.common.view

/**
 * The screen is no longer visible.
 */
object ViewPaused : ViewEvent
