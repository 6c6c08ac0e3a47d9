/*
 * Holds the loader row at the end of an endless list. `bind` shows its progress only while more
 * data can be loaded. The `!!` throws at creation if the layout lacks `loading_more_progress`.
 */
package net.brivolia.android.kurir.ui.common.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.brivolia.android.kurir.R
import timber.log.Timber

class LoadingMoreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val progressView: View

    init {
        progressView = itemView.findViewById<View>(R.id.loading_more_progress)!!
    }

    fun bind(setCanLoadMore: Boolean) {
        Timber.d("setCanLoadMore $setCanLoadMore")
        // if there is a data to load then show progress
        progressView.visibility = if (!setCanLoadMore) View.GONE else View.VISIBLE
    }

}
