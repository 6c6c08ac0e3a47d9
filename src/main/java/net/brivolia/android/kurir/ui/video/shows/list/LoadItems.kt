/*
 * A view event with no data; as an object, one instance is shared.
 */
package net.brivolia.android.kurir.ui.video.shows.list

import net.brivolia.android.kurir.ui.common.view.ViewEvent

object LoadItems : ViewEvent
