/*
 * Defines the live video MVP contract: the view shows or hides an article, and the presenter
 * reacts to close-by-id and check events.
 */
package net.brivolia.android.kurir.ui.video.breaking

import io.reactivex.Observable
import net.brivolia.android.kurir.data.models.VideoArticle
import net.brivolia.android.kurir.mvp.IBasePresenter

interface Contract {

    sealed interface ViewEvent {

        data class CloseLiveVideo(
            val id: Long
        ) : ViewEvent

        object CheckLiveVideo : ViewEvent

    }

    interface View {
        fun showLiveVideo(videoArticle: VideoArticle, autoLoad: Boolean)

        fun hideLiveVideo()
    }

    interface Presenter : IBasePresenter {
        fun setupViewEvents(viewEvents: Observable<ViewEvent>)
    }

}
