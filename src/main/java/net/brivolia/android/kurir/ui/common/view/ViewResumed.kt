package net.brivolia.android.kurir.ui.common.view

/**
 * The screen is visible again.
 */
object ViewResumed : ViewEvent
