package net.brivolia.android.kurir.ui.common.view

/**
 * What a screen tells its view model: its own lifecycle steps and the user's requests.
 */
interface ViewEvent
