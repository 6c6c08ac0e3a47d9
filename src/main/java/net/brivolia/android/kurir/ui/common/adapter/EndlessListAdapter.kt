/*
 * Shows a list followed by one loading row, and asks for more data when the list is scrolled near
 * its end. Subclasses supply the real items, their view types, span widths and holders. This
 * adapter reserves the last position for the loader. Binding a position within `threshold` of the
 * end sets `isLoading` and emits a `LoadMoreEvent` through `loadMoreEvents()`. The caller must
 * then call `setLoadingComplete`, which clears `isLoading` and records whether the limit was
 * reached; a reached limit hides the loader's progress. An empty real list gives zero items, so
 * there is no loader row and no requests.
 */
package net.brivolia.android.kurir.ui.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.ui.common.adapter.holder.LoadingMoreViewHolder

abstract class EndlessListAdapter(private val maxColumns: Int = DEFAULT_MAX_COLUMNS,
                                  private val threshold: Int = DEFAULT_THRESHOLD)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val DEFAULT_MAX_COLUMNS: Int = 2
        const val DEFAULT_THRESHOLD: Int = 3

        val TYPE_LOADING_MORE: Int = R.layout.loading_more_loader
    }

    val loadMoreSubject: PublishSubject<LoadMoreEvent> = PublishSubject.create()

    var isLoading: Boolean = false
    var limitReached: Boolean = false


    private fun maybeLoadMore(curPosition: Int) {
        // Example: with threshold 3 and 10 real items, itemCount is 11, and binding position 8 or
        // later triggers a load because 8 + 3 >= 11. Position 0 never triggers.
        if (!isLoading && !limitReached && curPosition > 0 && curPosition + threshold >= itemCount) {
            // This is set before emitting, so later binds emit nothing until setLoadingComplete
            // clears it.
            isLoading = true
            loadMoreSubject.onNext(LoadMoreEvent)
        }
    }

    private fun refreshLoadingItem() {
        // With no real items there is no loader row to notify.
        if (itemCount > 0) {
            notifyItemChanged(loadingPosition)
        }
    }

    abstract fun getRealItemCount(): Int

    override fun getItemCount(): Int {
        // The extra slot is the loader row at the end.
        return if (getRealItemCount() > 0) {
            getRealItemCount() + 1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The loader's view type is its layout resource id, which matches TYPE_LOADING_MORE in
        // onCreateViewHolder.
        return if (position == loadingPosition) {
            R.layout.loading_more_loader
        } else {
            getViewType(position)
        }
    }

    abstract fun getViewType(position: Int): Int

    /**
     * `viewType` is used directly as a layout resource id.
     */
    fun inflateView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
    }

    val loadingPosition: Int
        get() {
            // This is -1 for an empty list, so no position matches it.
            return itemCount - 1
        }

    open fun getMaxColumns(): Int {
        return maxColumns
    }

    fun getSpanSize(position: Int): Int {
        // The loader row spans every column of a grid.
        return if (position == loadingPosition) {
            getMaxColumns()
        } else {
            getColumnsCount(position)
        }
    }

    abstract fun getColumnsCount(position: Int): Int

    fun loadMoreEvents(): Observable<LoadMoreEvent> {
        // `hide()` exposes only the Observable, so callers cannot push events into the subject.
        return loadMoreSubject.hide()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This runs for every bound position, including the loader row.
        maybeLoadMore(position)
        if (holder is LoadingMoreViewHolder) {
            holder.bind(!limitReached)
        } else {
            onBindVH(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING_MORE) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.loading_more_loader, parent, false)
            LoadingMoreViewHolder(view)
        } else {
            onCreateVH(parent, viewType)
        }
    }

    abstract fun onBindVH(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun onCreateVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun resetLimitReached() {
        limitReached = false
        refreshLoadingItem()
    }

    /**
     * Call this after each load finishes; otherwise `isLoading` stays true and no further events
     * are emitted.
     */
    fun setLoadingComplete(limitReached: Boolean) {
        this.isLoading = false
        this.limitReached = limitReached
        refreshLoadingItem()
    }

}
