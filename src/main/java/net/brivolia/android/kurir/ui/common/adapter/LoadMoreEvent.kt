/*
 * Singleton view event that asks the list for its next page.
 */
package net.brivolia.android.kurir.ui.common.adapter

import net.brivolia.android.kurir.ui.common.view.ViewEvent

object LoadMoreEvent: ViewEvent
