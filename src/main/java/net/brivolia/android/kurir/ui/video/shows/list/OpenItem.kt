/*
 * A view event carrying one Show; two are equal when their shows are equal.
 */
package net.brivolia.android.kurir.ui.video.shows.list

import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.common.view.ViewEvent

data class OpenItem(
        val item: Show
) : ViewEvent
