/*
 * Maps a TV show widget to its list UI model, using an empty string for a missing image and
 * converting its episodes too.
 */
package net.brivolia.android.kurir.ui.video.extensions

import net.brivolia.android.kurir.data.models.tv.TvShowWidget
import net.brivolia.android.kurir.ui.video.model.ShowListItem

fun TvShowWidget.toUiModel(): ShowListItem.TvShowWidgetUiModel =
    ShowListItem.TvShowWidgetUiModel(
        title,
        showId,
        image ?: "",
        episodes.toUiModel(),
        position
    )
