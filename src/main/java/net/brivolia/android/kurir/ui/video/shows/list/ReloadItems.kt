/*
 * Another view event with no data, kept apart from LoadItems by being its own object type.
 */
package net.brivolia.android.kurir.ui.video.shows.list

import net.brivolia.android.kurir.ui.common.view.ViewEvent

object ReloadItems : ViewEvent
