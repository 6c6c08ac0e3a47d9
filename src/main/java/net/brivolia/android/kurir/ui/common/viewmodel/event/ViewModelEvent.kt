package net.brivolia.android.kurir.ui.common.viewmodel.event

/**
 * One-off things a view model asks its screen to do: each screen's events implement it.
 */
interface ViewModelEvent
