package net.brivolia.android.kurir.ui.common.viewmodel.state

/**
 * What a view model shows: each screen's states implement it.
 */
interface ViewModelState
