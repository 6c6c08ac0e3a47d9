package net.brivolia.android.kurir.ui.common.view

/**
 * The screen's view exists: the view model loads its first data.
 */
object ViewCreated : ViewEvent
