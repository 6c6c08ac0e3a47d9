/*
 * A sealed set of click outcomes. Only OpenShow carries data: the show to open.
 */
package net.brivolia.android.kurir.ui.video.model

import net.brivolia.android.kurir.data.models.tv.Show

sealed class ClickAction {
    object OpenShows : ClickAction()
    object SwapVideos : ClickAction()
    data class OpenShow(val show: Show) : ClickAction()
}
